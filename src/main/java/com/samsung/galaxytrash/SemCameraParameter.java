/*
 * Collects the string keys of vendor camera parameters, together with the string or Integer values
 * that go with some of them, grouped by feature; the class holds constants only.
 */
package com.samsung.galaxytrash;

public class SemCameraParameter {

    public static final String CONTROL_VIDEO_BEAUTY_FACE = "video-beautyface";

    public static final String INFO_FACTORY_TEST = "factorytest";

    public static final String INFO_FIRST_ENTRANCE = "first-entrance";

    public static final String INFO_SAMSUNG_CAMERA = "samsungcamera";

    public static final String CONTROL_DEVICE_SWITCHING = "device-switching";
    /**
     * OPERATION_MODE_NONE, OPERATION_MODE_SMART_STAY and OPERATION_MODE_AR_CORE are the values
     * paired with this key.
     */
    public static final String CONTROL_OPERATION_MODE = "operation_mode";
    public static final String OPERATION_MODE_NONE = "none";
    public static final String OPERATION_MODE_SMART_STAY = "smartstay";
    public static final String OPERATION_MODE_AR_CORE = "arcore";
    public static final String CONTROL_RECORDING_MAX_FPS = "recording-fps";
    public static final String CONTROL_VT_MODE = "vtmode";
    public static final String CONTROL_RECORDING_DR_MODE = "recording_dr_mode"; //string["sdr"/"hdr10"/"3hdr"]
    public static final String RECORDING_DR_MODE_3HDR = "3hdr";
    public static final String RECORDING_DR_MODE_HDR10 = "hdr10";
    public static final String RECORDING_DR_MODE_SDR = "sdr";

    public static final String CONTROL_SHOOTING_MODE = "shootingmode";
    /**
     * The SSM_SHOT_MODE constants, numbered 1 to 4, are boxed Integer values for this key rather
     * than strings.
     */
    public static final String CONTROL_SSM_SHOT_MODE = "ssm_shot_mode";
    public static final Integer SSM_SHOT_MODE_MULTI = 1;
    public static final Integer SSM_SHOT_MODE_SINGLE = 2;
    public static final Integer SSM_SHOT_MODE_MULTI_FRC = 3;
    public static final Integer SSM_SHOT_MODE_SINGLE_FRC = 4;
    /**
     * These stream type values pair with the SENSOR_STREAM_TYPE key declared just after them, 0
     * for normal and 1 for crop.
     */
    public static final Integer SENSOR_STREAM_TYPE_NORMAL = 0;
    public static final Integer SENSOR_STREAM_TYPE_CROP = 1;
    public static final String SENSOR_STREAM_TYPE = "stream_type";

    /**
     * Two separate keys, with no value constants defined for either.
     */
    public static final String CONTROL_SW_VDIS = "sw-vdis";
    public static final String CONTROL_SW_SUPER_VDIS = "sw-super_vdis";
}
