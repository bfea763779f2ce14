// Stand-in for the host camera app's HDR+ frame request: the exposure the library asks for.
package com.google.googlex.gcam;

/**
 * The pointer in a only counts up; no native request is allocated.
 */
public class FrameRequest {
    public transient long a = GcamModuleJNI.newPointer();
    public float analogGain;
    public float digitalGain;
    public float exposureTimeMs;
    public boolean tryToLockBlackLevel;

    public FrameRequest(float exposureTimeMs, float analogGain, float digitalGain, boolean tryToLockBlackLevel) {
        this.exposureTimeMs = exposureTimeMs;
        this.analogGain = analogGain;
        this.digitalGain = digitalGain;
        this.tryToLockBlackLevel = tryToLockBlackLevel;
    }

    public final float a() {
        return analogGain;
    }

    public final float b() {
        return digitalGain;
    }

    public final float c() {
        return exposureTimeMs;
    }
}
