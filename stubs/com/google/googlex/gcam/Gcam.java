// Stand-in for the host camera app's HDR+ library instance: the camera ids it was set up with.
package com.google.googlex.gcam;

import java.util.ArrayList;
import java.util.List;

public class Gcam {
    public transient long a = GcamModuleJNI.newPointer();
    public final List<Integer> cameraIds = new ArrayList<>();
    public boolean hdrPlusEnabled;

    /** Whether HDR+ is on. */
    public final boolean f() {
        return hdrPlusEnabled;
    }
}
