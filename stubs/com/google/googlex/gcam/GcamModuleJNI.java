// Stand-in for the host camera app's JNI bridge to its HDR+ library: each setter stores its value
// into the wrapper object it is handed (the project's GeometricCalibration by its pointer), so a
// hook's result can be read back. No image processing.
package com.google.googlex.gcam;

import java.util.HashMap;
import java.util.Map;

/**
 * Setters write into the Java wrapper, or into the geometricCalibrations map, instead of native
 * memory, and the one getter reads the wrapper's field back; every ptr argument is ignored except
 * the GeometricCalibration ones, which go by ptr and ignore self.
 */
public class GcamModuleJNI {
    private static long nextPointer = 1;

    /**
     * The pointers are one counter shared by all wrappers, starting at 1, not addresses.
     */
    static synchronized long newPointer() {
        return nextPointer++;
    }

    /** The fields set on each GeometricCalibration, by its pointer. */
    public static final Map<Long, Map<String, Object>> geometricCalibrations = new HashMap<>();

    public static long new_GeometricCalibration() {
        long ptr = newPointer();
        geometricCalibrations.put(ptr, new HashMap<>());
        return ptr;
    }

    public static void delete_GeometricCalibration(long ptr) {
        geometricCalibrations.remove(ptr);
    }

    public static void GeometricCalibration_lens_distortion_set(long ptr, GeometricCalibration self, float[] value) {
        geometricCalibrations.get(ptr).put("lens_distortion", value);
    }

    public static void GeometricCalibration_lens_intrinsic_calibration_set(long ptr, GeometricCalibration self, float[] value) {
        geometricCalibrations.get(ptr).put("lens_intrinsic_calibration", value);
    }

    public static void GeometricCalibration_quality_set(long ptr, GeometricCalibration self, int value) {
        geometricCalibrations.get(ptr).put("quality", value);
    }

    public static void FrameMetadata_actual_analog_gain_set(long ptr, FrameMetadata self, float value) {
        self.actualAnalogGain = value;
    }

    public static void FrameMetadata_applied_digital_gain_set(long ptr, FrameMetadata self, float value) {
        self.appliedDigitalGain = value;
    }

    public static void FrameMetadata_post_raw_digital_gain_set(long ptr, FrameMetadata self, float value) {
        self.postRawDigitalGain = value;
    }

    public static void FrameMetadata_actual_exposure_time_ms_set(long ptr, FrameMetadata self, float value) {
        self.actualExposureTimeMs = value;
    }

    public static boolean FrameRequest_try_to_lock_black_level_get(long ptr, FrameRequest self) {
        return self.tryToLockBlackLevel;
    }

    public static void ShotParams_icc_output_profile_override_set(long ptr, ShotParams self, int value) {
        self.iccOutputProfileOverride = value;
    }

    public static void ShotParams_shasta_enabled_set(long ptr, ShotParams self, boolean value) {
        self.shastaEnabled = value;
    }

    public static void ShotParams_shasta_factor_set(long ptr, ShotParams self, float value) {
        self.shastaFactor = value;
    }

    public static void ShotParams_shasta_force_set(long ptr, ShotParams self, boolean value) {
        self.shastaForce = value;
    }

    public static void ShotParams_merge_method_override_set(long ptr, ShotParams self, int value) {
        self.mergeMethodOverride = value;
    }

    public static void ShotParams_allow_sabre_set(long ptr, ShotParams self, boolean value) {
        self.allowSabre = value;
    }

    public static void ShotParams_allow_spatial_rgb_set(long ptr, ShotParams self, boolean value) {
        self.allowSpatialRgb = value;
    }

    /** The index of the camera among the library's cameras, or -1. */
    public static int Gcam_FindFirstCamera(long ptr, Gcam self, int cameraId) {
        // Answers from the Java cameraIds list, giving -1 when the id is not there.
        return self.cameraIds.indexOf(cameraId);
    }

    public static void QcColorCalibration_IlluminantData_rg_ratio_set(long ptr, QcColorCalibration$IlluminantData self, float value) {
        self.rgRatio = value;
    }

    public static void QcColorCalibration_IlluminantData_bg_ratio_set(long ptr, QcColorCalibration$IlluminantData self, float value) {
        self.bgRatio = value;
    }

    /**
     * Both pointers are ignored; the Java object itself is kept in the list.
     */
    public static void QcIlluminantVector_add(long ptr, QcIlluminantVector self, long dataPtr, QcColorCalibration$IlluminantData data) {
        self.items.add(data);
    }

    public static void QcColorCalibration_illuminant_data_set(long ptr, QcColorCalibration self, long vectorPtr, QcIlluminantVector vector) {
        self.illuminantData = vector;
    }

    public static void QcColorCalibration_grgb_ratio_set(long ptr, QcColorCalibration self, float value) {
        self.grgbRatio = value;
    }

    public static void StaticMetadata_qc_color_calibration_set(long ptr, StaticMetadata self, long calibrationPtr, QcColorCalibration calibration) {
        self.qcColorCalibration = calibration;
    }
}
