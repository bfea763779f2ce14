// Stand-in for the host camera app's HDR+ static (per camera) metadata: holds what is set on it.
package com.google.googlex.gcam;

public class StaticMetadata {
    public transient long a = GcamModuleJNI.newPointer();
    public QcColorCalibration qcColorCalibration;
}
