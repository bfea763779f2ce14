// Stand-in for the host camera app's AWB illuminant entry: holds its ratios.
package com.google.googlex.gcam;

public class QcColorCalibration$IlluminantData {
    public transient long a = GcamModuleJNI.newPointer();
    public float rgRatio;
    public float bgRatio;
}
