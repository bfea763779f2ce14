// Stand-in for the host camera app's fixed array of four floats.
package com.google.googlex.gcam;

public class FloatArray4 {
    public transient long a = GcamModuleJNI.newPointer();
    public final float[] values = new float[4];

    /** The size. */
    public final int b() {
        return values.length;
    }

    /** Sets entry i. */
    public final void d(int i, float value) {
        values[i] = value;
    }
}
