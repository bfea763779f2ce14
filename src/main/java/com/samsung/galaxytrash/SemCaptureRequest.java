/*
 * Declares a catalogue of typed camera2 capture request keys whose dotted names lie outside the
 * platform's own key set, so callers can put extra per-request settings on a
 * CaptureRequest.Builder through its generic set(Key, value) method. Each public static final
 * field is built once in the static initializer from a name string and a Class object that fixes
 * its value type. The class declares no methods and keeps no other state. Fields fall into groups
 * by the name's middle segment (control, depth, lens, scaler, sensor, unihal), and all of them
 * exist once class initialization finishes, before any caller can read one.
 */
package com.samsung.galaxytrash;

import android.hardware.camera2.CaptureRequest.Key;
import android.hardware.camera2.params.MeteringRectangle;

/* Vendor-specific capture request keys */
public final class SemCaptureRequest extends SemCameraParameter {
    
    /**
     * Key<Integer> fields such as this one take a boxed Integer, so
     * builder.set(CONTROL_CAPTURE_PHYSICAL_ID, 2) compiles because the literal 2 autoboxes to
     * Integer. A later builder.get with the same key returns that Integer, or null if the key was
     * never set on that builder.
     */
    public static final Key<Integer> CONTROL_CAPTURE_PHYSICAL_ID;
    /**
     * Array-typed keys take the whole array as one value. The key fixes only the element type, not
     * a length.
     */
    public static final Key<int[]> CONTROL_SET_BARCODE_APP;
    /**
     * Elements must be long, so an int[] will not be accepted here even if every value fits in an
     * int.
     */
    public static final Key<long[]> CONTROL_SCENE_DETECTION_INFO;
    public static final Key<Integer> CONTROL_SHOOTING_MODE;
    public static final Key<int[]> CONTROL_BODY_BEAUTY_PARAMETERS;
    /**
     * Each MeteringRectangle carries x, y, width, height and a weight. For example, new
     * MeteringRectangle[]{ new MeteringRectangle(0, 0, 100, 100, 1000) } passes one 100 by 100
     * region at the origin with weight 1000.
     */
    public static final Key<MeteringRectangle[]> CONTROL_AUTO_FRAMING_MANUAL_TRACKING_REGIONS;
    public static final Key<Integer> CONTROL_RANGE_SENSOR_MODE;
    public static final Key<Integer> CONTROL_MULTI_AF_MODE;
    public static final Key<Integer> CONTROL_LIVE_HDR_MODE;
    public static final Key<Integer> CONTROL_TRANSIENT_ACTION;
    /**
     * Long keys need a long value. An int literal such as 7 does not box to Long in a method call,
     * so callers write 7L.
     */
    public static final Key<Long> CONTROL_REQUEST_BUILD_NUMBER;
    public static final Key<Integer> CONTROL_BOKEH_BLUR_STRENGTH;
    public static final Key<Integer> CONTROL_PERSONAL_PRESET_INDEX;
    public static final Key<Integer> CONTROL_LENS_DISTORTION_CORRECTION_MODE;
    public static final Key<Integer> CONTROL_REPEATING_REQUEST_HINT;
    /**
     * Boolean keys take true or false, not 0 or 1, because Integer does not convert to Boolean.
     */
    public static final Key<Boolean> CONTROL_DUAL_CAMERA_DISABLE;
    public static final Key<int[]> CONTROL_BOKEH_SPECIAL_EFFECT_INFO;
    public static final Key<Integer> CONTROL_BOKEH_RELIGHT_LEVEL;
    public static final Key<Integer> CONTROL_COMPOSITION_GUIDE_TRIGGER;
    public static final Key<MeteringRectangle[]> CONTROL_SUPER_SLOW_MOTION_AUTO_DETECT_REGIONS;
    public static final Key<Integer> CONTROL_RECORDING_DR_MODE;
    public static final Key<Integer> CONTROL_COMPOSITION_GUIDE_MODE;
    public static final Key<Integer> CONTROL_EVENT_FINDER_MODE;
    public static final Key<Integer> CONTROL_COLOR_TEMPERATURE;
    public static final Key<Integer> CONTROL_BURST_SHOT_FPS;
    /**
     * A byte[] value is passed as one array. Each element is limited to the byte range of -128 to
     * 127.
     */
    public static final Key<byte[]> CONTROL_MULTI_FRAME_EV_LIST;
    public static final Key<Integer> CONTROL_SSRM_HINT;
    public static final Key<Integer> CONTROL_WB_LEVEL;
    public static final Key<Integer> CONTROL_HAND_GESTURE_MODE;
    public static final Key<Integer> CONTROL_RECORDING_MOTION_SPEED_MODE;
    public static final Key<Integer> CONTROL_TRANSIENT_CAPTURE_ACTION;
    /**
     * The minimum and maximum fps are two separate keys. Setting one leaves the other unset on the
     * builder.
     */
    public static final Key<Integer> CONTROL_RECORDING_MIN_FPS;
    public static final Key<Integer> CONTROL_RECORDING_MAX_FPS;
    public static final Key<Integer> CONTROL_RECORDING_TRIGGER;
    public static final Key<Long> CONTROL_LATEST_PREVIEW_TIMESTAMP;
    public static final Key<Integer> CONTROL_DYNAMIC_SHOT_HINT;
    public static final Key<Integer> CONTROL_CAPTURE_HINT;
    /**
     * With a Key<Byte>, builder.set(CONTROL_SW_VIDEO_STABILIZATION, 1) does not compile, because
     * an int literal is not narrowed to Byte in a method argument. Callers write (byte) 1 instead.
     */
    public static final Key<Byte> CONTROL_SW_VIDEO_STABILIZATION;
    public static final Key<Integer> CONTROL_CAMERA_CLIENT;
    public static final Key<Long> CONTROL_DYNAMIC_SHOT_DEVICE_INFO;
    public static final Key<Integer> CONTROL_AE_EXTRA_MODE;
    public static final Key<Integer> CONTROL_RECORDING_EXTRA_MODE;
    public static final Key<Integer> CONTROL_UNIHAL_ENABLE_MODE;
    public static final Key<Integer> CONTROL_PAF_MODE;
    public static final Key<Integer> CONTROL_BEAUTY_FACE_RETOUCH_LEVEL;
    public static final Key<Integer> CONTROL_DYNAMIC_SHOT_EXTRA_INFO;
    public static final Key<Integer> CONTROL_SUPER_NIGHT_SHOT_MODE;
    public static final Key<Integer> CONTROL_ZOOM_LOCK_TRIGGER;
    public static final Key<Boolean> CONTROL_VIDEO_BEAUTY_FACE;
    /**
     * Float keys need a float. 2.0 is a double and is rejected, so callers pass 2.0f.
     */
    public static final Key<Float> CONTROL_ZOOM_JUMP_TARGET_RATIO;
    public static final Key<Integer> CONTROL_LIGHT_CONDITION_ENABLE_MODE;
    public static final Key<MeteringRectangle[]> CONTROL_MULTIVIEW_CROP_ROI;
    public static final Key<Integer> CONTROL_OVER_HEAT_HINT;
    public static final Key<Integer> CONTROL_BEAUTY_FACE_SKIN_COLOR;
    public static final Key<Integer> CONTROL_METERING_MODE;
    public static final Key<Integer> CONTROL_SUPER_SLOW_MOTION_MODE;
    public static final Key<Boolean> CONTROL_SW_SUPER_VIDEO_STABILIZATION;
    public static final Key<Integer> CONTROL_ADAPTIVE_LENS_MODE;
    public static final Key<Integer> CONTROL_SUPER_SLOW_MOTION_TRIGGER;
    public static final Key<Integer> CONTROL_SSM_SHOT_MODE;
    /**
     * From here on the fields use the depth, lens, scaler and sensor name segments instead of
     * control.
     */
    public static final Key<Integer> DEPTH_FILTER_TYPE;
    public static final Key<Integer> LENS_FOCUS_LENS_POS;
    public static final Key<Integer> LENS_FOCUS_LENS_POS_STALL;
    public static final Key<Integer> LENS_OPTICAL_STABILIZATION_OPERATION_MODE;
    /**
     * SCALER_FLIP_MODE and SENSOR_SENSOR_FLIP_MODE are distinct keys with distinct names, so
     * setting one does not set the other.
     */
    public static final Key<Integer> SCALER_FLIP_MODE;
    public static final Key<Float> SCALER_ZOOM_RATIO;
    public static final Key<Integer> SENSOR_GAIN;
    public static final Key<Integer> SENSOR_SENSOR_FLIP_MODE;
    public static final Key<Integer> SENSOR_STREAM_TYPE;
    /**
     * The unihal group: mostly Integer keys plus one int[] key.
     */
    public static final Key<Integer> UNIHAL_VIDEO_AUTO_FRAMING_MODE;
    public static final Key<Integer> UNIHAL_VIDEO_BEAUTY_LEVEL;
    public static final Key<Integer> UNIHAL_VIDEO_BOKEH_LEVEL;
    public static final Key<Integer> UNIHAL_VIDEO_BOKEH_MODE;
    public static final Key<Integer> UNIHAL_VIDEO_MODE;
    public static final Key<Integer> UNIHAL_VIDEO_SEGMENTATION_BG_IMG_NUM;
    public static final Key<Integer> UNIHAL_VIDEO_SEGMENTATION_BLUR_LEVEL;
    public static final Key<Integer> UNIHAL_VIDEO_SEGMENTATION_MODE;
    /**
     * The only array key in the unihal group. It takes a whole int[] rather than a single Integer.
     */
    public static final Key<int[]> UNIHAL_VIDEO_SEGMENTATION_RGB_VALUE;
    public static final Key<Integer> UNIHAL_VIDEO_VDIS_MODE;

    static {
        // Every blank static final field above must be assigned exactly once in this block, and
        // the compiler rejects a missing or repeated assignment. The assignments run in a
        // different order from the declarations, which is harmless because none of them reads
        // another field. Each Key is built as a raw type, so the compiler does not check that the
        // Class argument matches the field's generic type. A change to one must be matched by the
        // other.
        CONTROL_BODY_BEAUTY_PARAMETERS = new Key("samsung.android.control.bodyBeautyParameters", int[].class);
        CONTROL_MULTIVIEW_CROP_ROI = new Key("samsung.android.control.multiviewCropRoi", MeteringRectangle[].class);
        // This key uses Byte.class while the similarly named key at 104 uses Boolean.class. Each
        // class argument has to stay in step with its own field declaration.
        CONTROL_SW_VIDEO_STABILIZATION = new Key("samsung.android.control.swVideoStabilization", Byte.class);
        CONTROL_DYNAMIC_SHOT_DEVICE_INFO = new Key("samsung.android.control.dynamicShotDeviceInfo", Long.class);
        CONTROL_PAF_MODE = new Key("samsung.android.control.pafMode", Integer.class);
        CONTROL_DYNAMIC_SHOT_EXTRA_INFO = new Key("samsung.android.control.dynamicShotExtraInfo", Integer.class);
        CONTROL_AUTO_FRAMING_MANUAL_TRACKING_REGIONS = new Key("samsung.android.control.autoFramingManualTrackingRegions", MeteringRectangle[].class);
        CONTROL_SHOOTING_MODE = new Key("samsung.android.control.shootingMode", Integer.class);
        CONTROL_ZOOM_LOCK_TRIGGER = new Key("samsung.android.control.zoomLockTrigger", Integer.class);
        CONTROL_LIGHT_CONDITION_ENABLE_MODE = new Key("samsung.android.control.lightConditionEnableMode", Integer.class);
        CONTROL_CAPTURE_PHYSICAL_ID = new Key("samsung.android.control.capturePhysicalId", Integer.class);
        CONTROL_SET_BARCODE_APP = new Key("samsung.android.control.setBarcodeApp", int[].class);
        CONTROL_BEAUTY_FACE_SKIN_COLOR = new Key("samsung.android.control.beautyFaceSkinColor", Integer.class);
        // Boolean.class here matches the Key<Boolean> declaration of this field.
        CONTROL_SW_SUPER_VIDEO_STABILIZATION = new Key("samsung.android.control.swSuperVideoStabilization", Boolean.class );
        CONTROL_ZOOM_JUMP_TARGET_RATIO = new Key("samsung.android.control.zoomJumpTargetRatio", Float.class);
        CONTROL_EVENT_FINDER_MODE = new Key("samsung.android.control.eventFinderMode", Integer.class);
        CONTROL_SUPER_NIGHT_SHOT_MODE = new Key("samsung.android.control.superNightShotMode", Integer.class);
        CONTROL_MULTI_AF_MODE = new Key("samsung.android.control.multiAfMode", Integer.class);
        CONTROL_CAMERA_CLIENT = new Key("samsung.android.control.cameraClient", Integer.class);
        CONTROL_LIVE_HDR_MODE = new Key("samsung.android.control.liveHdrMode", Integer.class);
        CONTROL_OVER_HEAT_HINT = new Key("samsung.android.control.overHeatHint", Integer.class);
        CONTROL_RANGE_SENSOR_MODE = new Key("samsung.android.control.rangeSensorMode", Integer.class);
        CONTROL_SUPER_SLOW_MOTION_TRIGGER = new Key("samsung.android.control.superSlowMotionTrigger", Integer.class);
        CONTROL_TRANSIENT_ACTION = new Key("samsung.android.control.transientAction", Integer.class);
        CONTROL_REQUEST_BUILD_NUMBER = new Key("samsung.android.control.requestBuildNumber", Long.class);
        CONTROL_BOKEH_BLUR_STRENGTH = new Key("samsung.android.control.bokehBlurStrength", Integer.class);
        CONTROL_PERSONAL_PRESET_INDEX = new Key("samsung.android.control.personalPresetIndex", Integer.class);
        CONTROL_LENS_DISTORTION_CORRECTION_MODE = new Key("samsung.android.control.lensDistortionCorrectionMode", Integer.class);
        CONTROL_ADAPTIVE_LENS_MODE = new Key("samsung.android.control.adaptiveLensMode", Integer.class);
        CONTROL_BEAUTY_FACE_RETOUCH_LEVEL = new Key("samsung.android.control.beautyFaceRetouchLevel", Integer.class);
        CONTROL_COLOR_TEMPERATURE = new Key("samsung.android.control.colorTemperature", Integer.class);
        CONTROL_RECORDING_EXTRA_MODE = new Key("samsung.android.control.recordingExtraMode", Integer.class);
        // long[].class pairs with the Key<long[]> declaration. Swapping it for Long.class would
        // make the key expect a single boxed value instead of an array.
        CONTROL_SCENE_DETECTION_INFO = new Key("samsung.android.control.sceneDetectionInfo", long[].class);
        CONTROL_BOKEH_SPECIAL_EFFECT_INFO = new Key("samsung.android.control.bokehSpecialEffectInfo", int[].class);
        CONTROL_BOKEH_RELIGHT_LEVEL = new Key("samsung.android.control.bokehRelightLevel", Integer.class);
        CONTROL_COMPOSITION_GUIDE_TRIGGER = new Key("samsung.android.control.compositionGuideTrigger", Integer.class);
        CONTROL_DUAL_CAMERA_DISABLE = new Key("samsung.android.control.dualCameraDisable", Boolean.class);
        CONTROL_RECORDING_DR_MODE = new Key("samsung.android.control.recordingDrMode", Integer.class);
        CONTROL_SSRM_HINT = new Key("samsung.android.control.ssrmHint", Integer.class);
        CONTROL_BURST_SHOT_FPS = new Key("samsung.android.control.burstShotFps", Integer.class);
        // byte[].class matches the Key<byte[]> declaration of CONTROL_MULTI_FRAME_EV_LIST.
        CONTROL_MULTI_FRAME_EV_LIST = new Key("samsung.android.control.multiFrameEvList", byte[].class);
        CONTROL_WB_LEVEL = new Key("samsung.android.control.wbLevel", Integer.class);
        CONTROL_SUPER_SLOW_MOTION_AUTO_DETECT_REGIONS = new Key("samsung.android.control.superSlowMotionAutoDetectRegions", MeteringRectangle[].class);
        CONTROL_HAND_GESTURE_MODE = new Key("samsung.android.control.handGestureMode", Integer.class);
        CONTROL_METERING_MODE = new Key("samsung.android.control.meteringMode", Integer.class);
        CONTROL_TRANSIENT_CAPTURE_ACTION = new Key("samsung.android.control.transientCaptureAction", Integer.class);
        CONTROL_RECORDING_MOTION_SPEED_MODE = new Key("samsung.android.control.recordingMotionSpeedMode", Integer.class);
        CONTROL_RECORDING_MAX_FPS = new Key("samsung.android.control.recordingMaxFps", Integer.class);
        CONTROL_RECORDING_MIN_FPS = new Key("samsung.android.control.recordingMinFps", Integer.class);
        CONTROL_SUPER_SLOW_MOTION_MODE = new Key("samsung.android.control.superSlowMotionMode", Integer.class);
        CONTROL_RECORDING_TRIGGER = new Key("samsung.android.control.recordingTrigger", Integer.class);
        CONTROL_DYNAMIC_SHOT_HINT = new Key("samsung.android.control.dynamicShotHint", Integer.class);
        CONTROL_AE_EXTRA_MODE = new Key("samsung.android.control.aeExtraMode", Integer.class);
        CONTROL_CAPTURE_HINT = new Key("samsung.android.control.captureHint", Integer.class);
        CONTROL_COMPOSITION_GUIDE_MODE = new Key("samsung.android.control.compositionGuideMode", Integer.class);
        // Long.class here, so callers of this key pass a long such as a value with an L suffix.
        CONTROL_LATEST_PREVIEW_TIMESTAMP = new Key("samsung.android.control.latestPreviewTimestamp", Long.class);
        CONTROL_REPEATING_REQUEST_HINT = new Key("samsung.android.control.repeatingRequestHint", Integer.class);
        CONTROL_SSM_SHOT_MODE = new Key("samsung.android.control.ssmShotMode", Integer.class);
        CONTROL_UNIHAL_ENABLE_MODE = new Key("samsung.android.control.unihalEnableMode", Integer.class);
        CONTROL_VIDEO_BEAUTY_FACE = new Key("samsung.android.control.videoBeautyFace", Boolean.class);
        // From this line the names move out of the control segment, and the fields are assigned in
        // the same order they are declared.
        DEPTH_FILTER_TYPE = new Key("samsung.android.depth.filterType", Integer.class);
        LENS_FOCUS_LENS_POS = new Key("samsung.android.lens.focusLensPos", Integer.class);
        LENS_FOCUS_LENS_POS_STALL = new Key("samsung.android.lens.focusLensPosStall", Integer.class);
        LENS_OPTICAL_STABILIZATION_OPERATION_MODE = new Key("samsung.android.lens.opticalStabilizationOperationMode", Integer.class);
        SCALER_FLIP_MODE = new Key("samsung.android.scaler.flipMode", Integer.class);
        // Float.class ties SCALER_ZOOM_RATIO to float values, the same value type as
        // CONTROL_ZOOM_JUMP_TARGET_RATIO.
        SCALER_ZOOM_RATIO = new Key("samsung.android.scaler.zoomRatio", Float.class);
        SENSOR_GAIN = new Key("samsung.android.sensor.gain", Integer.class);
        SENSOR_SENSOR_FLIP_MODE = new Key("samsung.android.sensor.sensorFlipMode", Integer.class);
        SENSOR_STREAM_TYPE = new Key("samsung.android.sensor.streamType", Integer.class);
        // The unihal keys are all Integer except the RGB value key at 168.
        UNIHAL_VIDEO_AUTO_FRAMING_MODE = new Key("samsung.android.unihal.videoAutoFramingMode", Integer.class);
        UNIHAL_VIDEO_BEAUTY_LEVEL = new Key("samsung.android.unihal.videoBeautyLevel", Integer.class);
        UNIHAL_VIDEO_BOKEH_LEVEL = new Key("samsung.android.unihal.videoBokehLevel", Integer.class);
        UNIHAL_VIDEO_BOKEH_MODE = new Key("samsung.android.unihal.videoBokehMode", Integer.class);
        UNIHAL_VIDEO_MODE = new Key("samsung.android.unihal.videoMode", Integer.class);
        UNIHAL_VIDEO_SEGMENTATION_BG_IMG_NUM = new Key("samsung.android.unihal.videoSegmentationBgImgNum", Integer.class);
        UNIHAL_VIDEO_SEGMENTATION_BLUR_LEVEL = new Key("samsung.android.unihal.videoSegmentationBlurLevel", Integer.class);
        UNIHAL_VIDEO_SEGMENTATION_MODE = new Key("samsung.android.unihal.videoSegmentationMode", Integer.class);
        // int[].class matches the Key<int[]> declaration, so the whole RGB array is set as one
        // value.
        UNIHAL_VIDEO_SEGMENTATION_RGB_VALUE = new Key("samsung.android.unihal.videoSegmentationRgbValue", int[].class);
        // This is the last assignment. Once the block completes, class initialization is done and
        // every key field holds its Key.
        UNIHAL_VIDEO_VDIS_MODE = new Key("samsung.android.unihal.videoVdisMode", Integer.class);
    }
}
