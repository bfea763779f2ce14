// Stand-in for the host camera app's list of AWB illuminant entries.
package com.google.googlex.gcam;

import java.util.ArrayList;
import java.util.List;

public class QcIlluminantVector {
    public transient long a = GcamModuleJNI.newPointer();
    public final List<QcColorCalibration$IlluminantData> items = new ArrayList<>();
}
