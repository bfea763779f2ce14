// Stand-in for the host camera app's HDR+ shot parameters: holds what is set on it.
package com.google.googlex.gcam;

public class ShotParams {
    public transient long a = GcamModuleJNI.newPointer();
    public int iccOutputProfileOverride;
    public boolean shastaEnabled;
    public float shastaFactor;
    public boolean shastaForce;
    public int mergeMethodOverride = -1;
    public boolean allowSabre;
    public boolean allowSpatialRgb;
}
