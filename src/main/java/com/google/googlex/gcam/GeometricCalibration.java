/*
 * Wraps a native geometric calibration object through the handle in swigCPtr: the constructor
 * allocates and owns it, the setters forward values to it through JNI, and release frees it.
 */
package com.google.googlex.gcam;

import com.Utils.Pref;

public class GeometricCalibration {
    protected transient boolean swigCMemOwn;
    public transient long swigCPtr;

    public final void setLensDistortion(float[] lensDistortion) {
        GcamModuleJNI.GeometricCalibration_lens_distortion_set(this.swigCPtr, this, lensDistortion);
    }

    public final void setLensIntrinsicCalibration(float[] lensIntrinsicCalibration) {
        GcamModuleJNI.GeometricCalibration_lens_intrinsic_calibration_set(this.swigCPtr, this, lensIntrinsicCalibration);
    }

    public final void setQuality(int quality_value) {
        // A nonzero pref_camera_lightroom_key value replaces the caller's quality with 1.
        if (Pref.MenuValue("pref_camera_lightroom_key") != 0) {
            quality_value = 1;
        }
        GcamModuleJNI.GeometricCalibration_quality_set(this.swigCPtr, this, quality_value);
    }

    public GeometricCalibration() {
        long cPtr = GcamModuleJNI.new_GeometricCalibration();
        this.swigCMemOwn = true;
        this.swigCPtr = cPtr;
    }

    public final synchronized void release() {
        // Zeroing the handle makes repeated calls, including the one from finalize, do nothing; an
        // unowned object is only detached, not deleted.
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                GcamModuleJNI.delete_GeometricCalibration(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    @Override
    protected final void finalize() {
        release();
    }
}
