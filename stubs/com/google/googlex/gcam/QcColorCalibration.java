// Stand-in for the host camera app's AWB colour calibration: holds what is set on it.
package com.google.googlex.gcam;

public class QcColorCalibration {
    public transient long a = GcamModuleJNI.newPointer();
    public QcIlluminantVector illuminantData;
    public float grgbRatio;
}
