// Stand-in for the host camera app's HDR+ frame metadata wrapper: holds what is set on it.
package com.google.googlex.gcam;

public class FrameMetadata {
    public transient long a = GcamModuleJNI.newPointer();
    public float actualAnalogGain;
    public float appliedDigitalGain;
    public float postRawDigitalGain;
    public float actualExposureTimeMs;
    public FloatArray4 blackLevels;

    /** Sets the black levels of the four channels. */
    public final void i(FloatArray4 blackLevels) {
        this.blackLevels = blackLevels;
    }
}
