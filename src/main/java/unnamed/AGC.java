/*
 * Static helpers that sit between the camera pipeline and the user's preferences. They read
 * Camera2 characteristics, capture results and Pref values, and turn them into request settings,
 * frame metadata and ShotParams for the native gcam module. Much of the state is static and
 * shared: one call writes a value and another reads it, so setShotMaxISO must run before
 * MinISOParamDesired, setFocusDistance before setFocus, and gcaConfig must be assigned before
 * setDeveloperSettings. Several getters only record their argument in Device, call Device.log()
 * and return it unchanged. sHdr_process is read by the post-processing tasks to hold off until HDR
 * processing ends.
 */
package unnamed;

import agc.Agc;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.SystemClock;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;

import com.CameraAPI2Keys;
import com.Globals;
import com.Utils.IsoTime;
import com.Utils.Lens;
import com.Utils.Pref;
import com.lanlaren.AdvancedSettings;
import com.lanlaren.Camera;
import com.lanlaren.LensSettings;
import com.lanlaren.Log;
import com.lanlaren.LogData.Device;
import com.lanlaren.LogData.Format;
import com.lanlaren.Res;
import com.lanlaren.fw.FloatManager;
import com.lanlaren.widget.HDRProgress;
import com.google.googlex.gcam.FloatArray4;
import com.google.googlex.gcam.FrameMetadata;
import com.google.googlex.gcam.FrameRequest;
import com.google.googlex.gcam.GcamModuleJNI;
import com.google.googlex.gcam.ShotParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class AGC {

	/**
	 * The desired exposure is split into time, analog gain and digital gain. MinISOParamDesired
	 * reads all three as one product and rewrites them, so all three must be set before it runs.
	 */
	public static float sGetDesired_exposure_time_ms = 0;
	public static float sGetDesired_analog_gain = 0;
	public static float sGetDesired_digital_gain = 0;
	/**
	 * Read by PostProcessTask and PostProcessTaskAlt: while it equals 1, they re-post themselves
	 * every 100 ms instead of running.
	 */
	public static int sHdr_process = 0;
	public static boolean isAFModeChanged = true;
	/**
	 * Start time, from SystemClock.elapsedRealtime, of the HDR processing run being timed; 0 means
	 * no run is being timed.
	 */
	private static long sHdrProcessTime = 0;
	/**
	 * Ratio of the maximum analog sensitivity to the lowest sensitivity. setShotMaxISO writes it,
	 * and MinISOParamDesired uses it as the analog gain cap.
	 */
	private static float sMaxISO;
	/**
	 * Written by setFocusDistance; setFocus applies it only when it is above 0.
	 */
	private static float focusDistance;
	/**
	 * One instance is reused by every getImageReaderFormat call, so its fields hold the values
	 * from the last call.
	 */
	private static Format logFormat = new Format();

	public static GcaConfig gcaConfig;
	public static CameraCaptureSession session;
	public static CaptureRequestBuilder captureRequestBuilder;
	public static HdrPlusSession hdrPlusSession;

	/**
	 * When Agc.isNewGoogleDevice() holds, the mode and gains are sent as given through the AwbKeys
	 * request keys. Otherwise only a preset AWB mode is chosen, from the first gain. That gain is
	 * scaled by 10, truncated, then halved with integer division: 0.35 becomes 3 then 1, giving
	 * DAYLIGHT, and -0.9 becomes -9 then -4, giving INCANDESCENT.
	 */
	public static Set AwbSlider(AwbSettings awbSettings){
		Log.w("ManualWhiteBalanceSettings",awbSettings);
		if(Agc.isNewGoogleDevice()){
			return ImmutableLists.of(CaptureUtils.entry(AwbKeys.awbModeKey,awbSettings.mode),
					CaptureUtils.entry(AwbKeys.awbGainsKey,CollectionUtils.toArray(awbSettings.gains)));
		}
		return ImmutableLists.of(CaptureUtils.entry(CaptureRequest.CONTROL_AWB_MODE,
				AwbSliderValue((int)((Float)awbSettings.gains.toArray()[0] * 10) / 2)));
	}
	/**
	 * Maps a slider step from -5 to 5 onto a preset. Step 0 and any value outside that range turn
	 * AWB off.
	 */
	public static int AwbSliderValue(int i){
		switch (i){
			case -5: case -4: return CaptureRequest.CONTROL_AWB_MODE_INCANDESCENT;
			case -3: return CaptureRequest.CONTROL_AWB_MODE_FLUORESCENT;
			case -2: return CaptureRequest.CONTROL_AWB_MODE_WARM_FLUORESCENT;
			case -1: case 1: return CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT;
			case 2: return CaptureRequest.CONTROL_AWB_MODE_TWILIGHT;
			case 3: return CaptureRequest.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT;
			case 4: case 5: return CaptureRequest.CONTROL_AWB_MODE_SHADE;
			default: return CaptureRequest.CONTROL_AWB_MODE_OFF;
		}
	}

	/**
	 * Returns its input unchanged; both StreamConfiguration methods pass through it.
	 */
	public static int Forty8Strip(int i) {
		return i;
	}

	/**
	 * Caps the desired exposure time at a limit chosen by a preference and moves the rest of the
	 * exposure into gain. Every branch keeps the product of time and both gains unchanged.
	 */
	public static void MinISOParamDesired() {
		// In the long exposure mode, the astro key is used when astro is on and the night key
		// otherwise; every other mode uses the general key.
		int val = Pref.MenuValue(Agc.getSMode() == IntentType.LONG_EXPOSURE.modeId ?
				Pref.MenuValue("pref_camera_astro") != 0 ?
						"pref_exp_astro_option_available_key" :
						"pref_exp_ns_option_available_key"
				: "pref_exp_option_available_key");
		float exptime;

		// Menu index 0 leaves the desired values untouched. Indexes 1 to 26 pick a fixed cap in
		// milliseconds, from 64000 down to 0.5.
		switch (val) {
			case 0:
				return;
			case 1:
				exptime = 64000;
				break;
			case 2:
				exptime = 32000;
				break;
			case 3:
				exptime = 25000;
				break;
			case 4:
				exptime = 20000;
				break;
			case 5:
				exptime = 16000;
				break;
			case 6:
				exptime = 12000;
				break;
			case 7:
				exptime = 8000;
				break;
			case 8:
				exptime = 6000;
				break;
			case 9:
				exptime = 4000;
				break;
			case 10:
				exptime = 3000;
				break;
			case 11:
				exptime = 2000;
				break;
			case 12:
				exptime = 1000;
				break;
			case 13:
				exptime = 500;
				break;
			case 14:
				exptime = 333.333f;
				break;
			case 15:
				exptime = 250;
				break;
			case 16:
				exptime = 167;
				break;
			case 17:
				exptime = 125;
				break;
			case 18:
				exptime = 100;
				break;
			case 19:
				exptime = 50;
				break;
			case 20:
				exptime = 30;
				break;
			case 21:
				exptime = 20;
				break;
			case 22:
				exptime = 10;
				break;
			case 23:
				exptime = 5;
				break;
			case 24:
				exptime = 2;
				break;
			case 25:
				exptime = 1;
				break;
			case 26:
				exptime = 0.5f;
				break;
			// Indexes past 26 are read as tenths of a millisecond, so 35 gives a cap of 3.5 ms.
			default:
				if (val != 0) {
					exptime = (float) val / 10;
					break;
				}
				return;
		}

		// Total exposure is time times both gains, e.g. 100 ms × 8 × 1 = 800.
		float desiredExpTime = sGetDesired_exposure_time_ms *
				sGetDesired_analog_gain *
				sGetDesired_digital_gain;

		float maxAnalogGain = sMaxISO;
		// Because of the int cast, the total must exceed the cap by at least 1 before it is split.
		// A smaller excess falls to the else branch, which keeps the whole total as time.
		if ((int) (desiredExpTime - exptime) > 0) {
			// Gain needed at the capped time, e.g. 800 / 100 = 8.
			float maxE = desiredExpTime / exptime;
			// With sMaxISO at 4, 8 - 4 = 4 > 0, so analog gain is capped at 4 and digital gain
			// takes the rest, 8 / 4 = 2. This relies on setShotMaxISO having run.
			if ((int) (maxE - maxAnalogGain) > 0) {
				sGetDesired_digital_gain = maxE / maxAnalogGain;
				sGetDesired_analog_gain = maxAnalogGain;
				sGetDesired_exposure_time_ms = exptime;
			} else {
				sGetDesired_analog_gain = maxE;
				sGetDesired_digital_gain = 1.f;
				sGetDesired_exposure_time_ms = exptime;
			}
		} else {
			// When the total is at or under the cap, it all goes into time with unit gains; e.g.
			// 800 with a 1000 ms cap stays 800 ms.
			sGetDesired_exposure_time_ms = desiredExpTime;
			sGetDesired_analog_gain = 1.f;
			sGetDesired_digital_gain = 1.f;
		}
	}

	public static int StreamConfiguration(int configuration) {
		return Forty8Strip(configuration);
	}

	public static int StreamConfiguration2(int configuration) {
		return Forty8Strip(configuration);
	}

	/**
	 * If any edge sits at 6000, the whole rect is replaced by a 4000 by 3000 rect at the origin;
	 * any other rect is returned as given.
	 */
	public static Rect Twelvy(Rect rect) {
		if (rect.bottom == 6000 || rect.top == 6000 || rect.right == 6000 || rect.left == 6000) {
			Log.e(new Rect(0, 0, 4000, 3000));
			return new Rect(0, 0, 4000, 3000);
		} else {
			return rect;
		}
	}

	// Picks the starting zoom ratio for the given mode and lens facing.
	public static final float getInitialZoomRatio(ZoomState zoomState, boolean ignorePreset, IntentType intentType) {
		// For front-facing portrait, the zoom config is refreshed before any preset or ratio is
		// read from it.
		if (intentType == IntentType.PORTRAIT && zoomState.facing == LensFacing.FRONT) {
			zoomState.config.refresh();
		}
		ZoomPreset preset = zoomState.getZoomPreset();
		float zoomRatio = zoomState.zoomSetting.get();
		// A stored preset zoom wins unless ignorePreset is set.
		if (zoomState.hasPresetZoom(preset) && !ignorePreset) {
			return zoomState.presetZooms.get(preset);
		}
		// With multiple cameras, a front camera with two front lenses takes entry 0 when the wide
		// front is active and entry 1 otherwise. Portrait takes the portrait ratio, and anything
		// else keeps the current zoom setting.
		if (zoomState.isMultiCamera()) {
			if (zoomState.facing == LensFacing.FRONT && zoomState.hasDualFront) {
				if (zoomState.isWideFront()) {
					zoomRatio = zoomState.frontZoomRatios.get(0);
				} else {
					zoomRatio = zoomState.frontZoomRatios.get(1);
				}
			} else if (intentType == IntentType.PORTRAIT) {
				zoomRatio = zoomState.getPortraitZoomRatio();
			}
			return zoomRatio;
		}
		// With a single camera, only portrait changes the ratio.
		if (intentType != IntentType.PORTRAIT) {
			return zoomRatio;
		}
		if (zoomState.facing == LensFacing.FRONT && zoomState.hasDualFront) {
			// Entry 1 is used unless the frontWideDefault flag is set, which selects entry 0.
			return zoomState.frontZoomRatios.get(!zoomState.config.has(ExtraFlags.frontWideDefault) ? 1 : 0);
		}
		return zoomState.getPortraitZoomRatio();
	}

	/**
	 * Builds a request from the template and applies the preference defaults. Each listed Camera2
	 * exception is wrapped in CameraOperationException, so callers handle one type.
	 */
	public static CaptureRequestBuilder createCaptureRequest(CameraDevice device, int templateType) throws CameraOperationException {
		try {
			CaptureRequestBuilder builder = new CaptureRequestBuilder(device.createCaptureRequest(templateType));
			int ois = Pref.MenuValue("pref_ois_key", 1);
			Camera currentCamera = Lens.getCurrentCamera();
			// The OIS pref value is written as the stabilization mode when it is 1 or when the
			// current camera reports OIS support. Otherwise the template's mode is kept.
			if (ois == 1 || currentCamera.isOisSupported()) {
				builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, ois);
			}
			int hotPixel = Pref.MenuValue("pref_hot_pixel_key");
			// A value of 0 or below keeps the template's hot pixel mode. SHADING_MODE is likewise
			// set only for values of 0 or above.
			if (hotPixel > 0) {
				builder.set(CaptureRequest.HOT_PIXEL_MODE, hotPixel);
			}
			// The antibanding pref defaults to 1 when unset.
			builder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, Pref.MenuValue("pref_antibanding_key", 1));
			int shading = AdvancedSettings.getShading();
			if (shading >= 0) {
				builder.set(CaptureRequest.SHADING_MODE, shading);
			}
			// Vendor keys applied only when the manufacturer string matches: live HDR mode from
			// the pref, live HDR level cleared to null, and aperture from AdvancedSettings.
			if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
				int liveHdr = Pref.MenuValue("pref_livehdr_key");
				builder.set(CameraAPI2Keys.CONTROL_LIVE_HDR_MODE, liveHdr);
				builder.set(CameraAPI2Keys.CONTROL_LIVE_HDR_LEVEL, null);
				builder.set(CameraAPI2Keys.LENS_APERTURE, AdvancedSettings.getAperture());
			}
			return builder;
		} catch (CameraAccessException | IllegalStateException | SecurityException | IllegalArgumentException | UnsupportedOperationException e) {
			throw new CameraOperationException(e);
		}
	}

	/**
	 * The method body is empty, so calls to it do nothing.
	 */
	@SuppressWarnings("SameParameterValue")
	public static void debug(String debug) {
	}

	public static void debugLog(String message) {
		// Tags the message with the camera id for the current aux key.
		Log.d(message, "CameraID=" + Lens.getCameraID(Lens.getAuxKey()));
	}

	/**
	 * Any Throwable from tearing down the floating view is swallowed and never reaches the caller.
	 */
	public static void destoryDebugView(Context context) {
		try {
			FloatManager.onDestroy(context);
		} catch (Throwable ignored) { }
	}

	/**
	 * Records the astro exposure time for Device logging and returns it unchanged.
	 */
	public static float getAstroExposureTimeMs(float time) {
		Log.e("getAstroExposureTimeMs");
		Device.astroExposureTimeMs = time;
		Device.log();
		return time;
	}

	public static int getAstroForceState() {
		return Pref.MenuValue("pref_camera_astro_force");
	}

	public static int getAstroOneShotState() {
		return Pref.MenuValue("pref_camera_astro_oneshot");
	}

	public static int getAstroState() {
		return Pref.MenuValue("pref_camera_astro");
	}

	/**
	 * Chooses a 2x2 black level pattern from the aux pref and, optionally, blends it toward the
	 * sensor's dynamic black level. The four values are then handed to frameMetadata through a
	 * FloatArray4.
	 */
	public static void getBlackLevel(CaptureResultReader captureResultReader, CameraCharacteristicsReader mCCharacteristics, FrameMetadata frameMetadata) {
		int key = Pref.getAuxPrefIntValue("pref_black_level_key");
		float[] pattern = new float[4];
		switch (key) {
			// Static pattern from the characteristics. i % 2 is the column and i / 2 the row, so
			// the index order is (0,0), (1,0), (0,1), (1,1). If there is no pattern, the array
			// stays all zeros.
			case 0:
				BlackLevelPattern levelPattern = mCCharacteristics.get(CameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN);
				if (levelPattern != null) {
					for (int i = 0; i < 4; i++) {
						pattern[i] = levelPattern.getOffsetForIndex(i % 2, i / 2);
					}
				}
				break;
			case 1:
				// The result may lack this key. A null pattern skips everything below, leaving
				// frameMetadata untouched.
				pattern = captureResultReader.get(CaptureResult.SENSOR_DYNAMIC_BLACK_LEVEL);
				break;
			case 2:
				pattern = new float[]{16, 16, 16, 16};
				break;
			case 4:
				pattern = new float[]{100, 100, 100, 100};
				break;
			case 5:
				pattern = new float[]{256, 256, 256, 256};
				break;
			case 6:
				pattern = new float[]{63.86f, 63.93f, 63.93f, 64.14f};
				break;
			case 7:
				pattern = new float[]{64f, 64.2f, 64.1f, 64f};
				break;
			case 8:
				float v0 = Pref.getAuxPrefFloatValue("black_level_0_key");
				float v1 = Pref.getAuxPrefFloatValue("black_level_1_key");
				float v2 = Pref.getAuxPrefFloatValue("black_level_2_key");
				float v3 = Pref.getAuxPrefFloatValue("black_level_3_key");
				pattern = new float[]{v0, v1, v2, v3};
				break;
			// Key 3 and any unlisted key land here and use 64 in every channel.
			default:
				pattern = new float[]{64, 64, 64, 64};
				break;
		}
		if (pattern != null) {
			float dynamic_black_level = Pref.getAuxPrefFloatValue("pref_black_level_dynamic_key");
			// A nonzero weight blends the pattern toward the dynamic level; e.g. pattern 64,
			// dynamic 60 and weight 0.5 give 62.
			if (dynamic_black_level != 0) {
				pattern = getCorrectionBlackLevelDynamic(pattern, captureResultReader.get(CaptureResult.SENSOR_DYNAMIC_BLACK_LEVEL), dynamic_black_level);
			}

			FloatArray4 pattern4 = new FloatArray4();
			for (int i = 0; i < pattern4.b(); ++i) {
				pattern4.d(i, pattern[i]);
			}
			frameMetadata.i(pattern4);
		}
	}

	/**
	 * Camera ids come from Lens's filtered list, returned as an array.
	 */
	public static String[] getCameraIdList() {
		return Lens.getFilteredCameraIDs().toArray(new String[0]);
	}

	/**
	 * The ids passed in are only logged; both overloads return the fixed list from
	 * getSwitchCameraList.
	 */
	@SuppressWarnings("SameParameterValue")
	public static String[] getCameraIdList(String[] ids) {
		Log.w("getCameraIdList", ids);
		return getSwitchCameraList();
	}

	public static String[] getCameraIdList(String[] ids,String method) {
		Log.w("getCameraIdList " + method, ids);
		return getSwitchCameraList();
	}

	/**
	 * When Agc.noNeedFixLens() holds, returns true only for a detected AF scene change. Otherwise
	 * returns true whenever the result reports any AF mode.
	 */
	public static boolean getCaptureResult(CaptureResultReader captureResultReader) {
		if (Agc.noNeedFixLens()) {
			Integer afScene = captureResultReader.get(CaptureResult.CONTROL_AF_SCENE_CHANGE);
			return afScene != null && afScene == CaptureResult.CONTROL_AF_SCENE_CHANGE_DETECTED;
		} else {
			Integer afMode = captureResultReader.get(CaptureResult.CONTROL_AF_MODE);
			return afMode != null;
		}
	}

	/**
	 * Returns the raw Integer for the same key that getCaptureResult tests, or null when the key
	 * is absent.
	 */
	public static Integer getCaptureResultKey(CaptureResultReader captureResultReader) {
		return captureResultReader.get(Agc.noNeedFixLens() ? CaptureResult.CONTROL_AF_SCENE_CHANGE : CaptureResult.CONTROL_AF_MODE);
	}

	/**
	 * Each channel moves from the pattern toward the dynamic value by the correction weight: 0
	 * keeps the pattern and 1 gives the dynamic value. Both arrays need at least 4 entries.
	 */
	public static float[] getCorrectionBlackLevelDynamic(float[] pattern, float[] dynamic, float correction) {
		float[] newPattern = new float[4];
		for (int i = 3; i >= 0; i--) {
			newPattern[i] = pattern[i] - (pattern[i] - dynamic[i]) * correction;
		}
		return newPattern;
	}

	@SuppressWarnings("SameReturnValue")
	public static float getDefaultZoomInStartup() {
		return 2f;
	}

	/**
	 * Shot mode 2 uses the night key, 6 the one-shot key, and any other mode the general astro
	 * key. A stored 0 means no override, so the passed time is returned. Both the input and output
	 * values are logged to Device.
	 */
	public static float getExpastro(float exposureTimeMs) {

		String exposureKey;
		switch (Agc.getSMode()) {
			case 2:
				exposureKey = "pref_expastro_ns_key";
				break;
			case 6:
				exposureKey = "pref_expastro_oneshot_key";
				break;
			default:
				exposureKey = "pref_expastro_key";
				break;
		}
		float pref = Pref.getAuxPrefFloatValue(exposureKey);
		if (pref == 0) {
			pref = exposureTimeMs;
		}
		Device.expastro = exposureKey + ": " + exposureTimeMs + "=>" + pref;
		Device.log();
		return pref;
	}

	/**
	 * Logging hook: records the value in Device and returns it unchanged.
	 */
	public static float getExposureTimeMs(float exposureTimeMs) {
		Device.exposureTimeMs = exposureTimeMs;
		Device.log();
		return exposureTimeMs;
	}


	/**
	 * Merges high-speed video sizes with the max supported sizes, high-speed sizes first. A max
	 * size is kept only when it is narrower than minWidth. minWidth ends as the width of the last
	 * non-null high-speed size, or 100000000 when there is none. E.g. with high-speed widths 1920
	 * and 1280, a 4000-wide max size is dropped and a 640-wide one is kept.
	 */
	public static List<Size> getFixResolutionList(Size[] maxSupportedSizes, Size[] highSpeedVideoSizes) {
		// Null max sizes give an empty list, and null high-speed sizes count as none.
		if (maxSupportedSizes == null) {
			return OptionList.of();
		}
		if (highSpeedVideoSizes == null) {
			highSpeedVideoSizes = new Size[0];
		}
		Size[] supportedSizes = new Size[maxSupportedSizes.length + highSpeedVideoSizes.length];
		int minWidth = 100000000;
		for (int n = 0; n < highSpeedVideoSizes.length; n++) {
			final Size highSpeedVideo = highSpeedVideoSizes[n];
			if (highSpeedVideo != null) {
				minWidth = highSpeedVideo.getWidth();
				supportedSizes[n] = highSpeedVideo;
			}
		}
		for (int n = 0; n < maxSupportedSizes.length; n++) {
			Size maxSupportedSize = maxSupportedSizes[n];
			if (maxSupportedSize != null) {
				if (minWidth > maxSupportedSize.getWidth()) {
					supportedSizes[highSpeedVideoSizes.length + n] = maxSupportedSize;
				}
			}
		}

		// Slots left null by either loop are skipped, so the list can be shorter than the array.
		List sizeList = new ArrayList<>(supportedSizes.length);
		for (Size size : supportedSizes) {
			if (size != null) {
				sizeList.add(new CameraSize(size.getWidth(), size.getHeight()));
			}
		}
		return sizeList;
	}

	/**
	 * Each manual focus preset has a built-in default that its aux pref overrides. Any mode other
	 * than near, median or far uses the infinity key. The chosen value is logged to Device.
	 */
	public static float getFocusDistance(FocusMode focusMode) {
		final float distance;
		final String key;
		if (focusMode == FocusMode.OFF_NEAR) {
			distance = 14.29f;
			key = "pref_manual_focus_near_key";
		} else if (focusMode == FocusMode.OFF_MEDIAN) {
			distance = 0.833f;
			key = "pref_manual_focus_median_key";
		} else if (focusMode == FocusMode.OFF_FAR) {
			distance = 0.21f;
			key = "pref_manual_focus_far_key";
		} else {
			distance = 0.12f;
			key = "pref_manual_focus_infinity_key";
		}
		float manualFocusDistance = Pref.getAuxPrefFloatValue(key, distance);

		Device.focusDistance = manualFocusDistance;
		Device.log();
		return manualFocusDistance;
	}

	/**
	 * Asks the native module for the first matching camera when capture options are enabled or
	 * captureConfig.gcam.f() is true. A non-negative answer is stored through Agc.setGcamCameraId
	 * and returned.
	 */
	public static int getGcamCameraId(CaptureConfig captureConfig, int cameraID) {

		if (captureConfig.captureOptions.enabled || captureConfig.gcam.f()) {

			int gcamCameraId = GcamModuleJNI.Gcam_FindFirstCamera(captureConfig.gcam.a,captureConfig.gcam,cameraID);

			if (gcamCameraId>=0){
				Agc.setGcamCameraId(gcamCameraId);
				return gcamCameraId;
			}
		}

		// Fallback based on Camera2 lens facing: FRONT (0) gives 1, BACK (1) gives 0, and EXTERNAL
		// (2) gives -1.
		return (captureConfig.cameraInfo.get(CameraCharacteristics.LENS_FACING) - 1) * -1;
	}

	/**
	 * A positive aux pref gives the sensor id directly as pref minus 1, so 1 gives 0. Otherwise
	 * Agc.getGcamSensorID computes the id from focal length, sensor width, facing and color
	 * filter, and it is stored through Agc.setSensorId.
	 */
	public static int getGcamSensorId(CameraCharacteristicsReader characteristicsReader, LensInfo lensInfo, CaptureResultReader captureResultReader) {

		int pref = Pref.getAuxPrefIntValue("pref_gcam_lens_logic_key");
		if (pref > 0) {
			return pref - 1;
		}

		boolean isBack = characteristicsReader.getFacing() == LensFacing.BACK;
		int colorFilter = characteristicsReader.get(CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT);
		List<Float> focalLengths = characteristicsReader.getFocalLengths();
		Float focalLength = null;
		// A camera with a single focal length uses that value. With several, the capture result's
		// current focal length is used if a result was given. With neither, 0 is passed.
		if (focalLengths.size() == 1) {
			focalLength = focalLengths.get(0);
		} else if (captureResultReader!=null){
			focalLength = captureResultReader.get(CaptureResult.LENS_FOCAL_LENGTH);
		}
		SizeF sensorSize = characteristicsReader.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);

		float focalLengthValue = 0;
		if (focalLength != null) {
			focalLengthValue = focalLength;
		}

		int sensorId = Agc.getGcamSensorID(focalLengthValue, sensorSize.getWidth(), isBack, colorFilter);
		Agc.setSensorId(sensorId);
		return sensorId;
	}

	public static int getHdrPlusOptionAvailable() {
		return Pref.MenuValue("pref_camera_hdrplus_option_available_key");
	}

	/**
	 * When Agc.isGoogleDevice() is false, a nonzero LensSettings format replaces the requested
	 * list. The first format with any output size wins. If no format has sizes, YUV_420_888 is
	 * returned with its own sizes. Every outcome is logged through logFormat.
	 */
	public static ImageFormatInfo getImageReaderFormat(CameraCharacteristicsReader mCCharacteristicsReader, int... formats) {
        if (!Agc.isGoogleDevice()) {
            int imageFormat = LensSettings.getImageFormat();
            if (imageFormat != 0) {
                formats = new int[]{imageFormat};
            }
        }
		logFormat.formats = formats;
		for (int formatItem : formats) {
			List<Size> imageFormats = mCCharacteristicsReader.getOutputSizes(formatItem);
			if (!imageFormats.isEmpty()) {
				logFormat.current = formatItem;
				logFormat.resolution = imageFormats;
				logFormat.log();
				Log.w("getImageReaderFormat", new ImageFormatInfo(formatItem,CaptureUtils.copyList(imageFormats)));
				return new ImageFormatInfo(formatItem, CaptureUtils.copyList(imageFormats));
			}
		}
		logFormat.log();
		return new ImageFormatInfo(ImageFormat.YUV_420_888,
				CaptureUtils.copyList(mCCharacteristicsReader.getOutputSizes(ImageFormat.YUV_420_888)));
	}

	public static float getIsoTime(float iso) {
		Device.isoTime = iso;
		Device.log();
		return iso;
	}

	/**
	 * Uses the upper bound of the zoom ratio range when zoom ratio is supported and the range is
	 * present. Otherwise it uses the scaler's max digital zoom, defaulting to 1. A nonzero pref
	 * replaces either value.
	 */
	public static float getMaxZoom(CameraInfoReader cameraInfoReader) {
		float maxDigitalZoom;
		if (!cameraInfoReader.capabilities.zoomRatioSupported) {
			maxDigitalZoom = cameraInfoReader.getOrDefault(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 1f);
		} else {
			Range<Float> zoomRange = cameraInfoReader.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
			if (zoomRange != null) {
				maxDigitalZoom = zoomRange.getUpper();
			} else {
				maxDigitalZoom = cameraInfoReader.getOrDefault(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 1f);
			}
		}

		float customMaxZoom = Pref.getFloatValue("pref_max_zoom_key");
		return customMaxZoom != 0 ? customMaxZoom : maxDigitalZoom;
	}

	/**
	 * When the disable pref is set, portrait zoom is forced to 1; otherwise the zoom passes
	 * through.
	 */
	public static float getPortraitZoomValue(float zoom) {
		float portraitZoom;
		if (Pref.MenuValue("pref_pzoom_disable_key") == 0) {
			portraitZoom = zoom;
		} else {
			portraitZoom = 1;
		}
		Log.d("getPortraitZoomValue " + portraitZoom, zoom);
		return portraitZoom;
	}

	public static long getReadoutTimeNs(CameraCharacteristicsReader mCCharacteristicsReader) {
		// Fixed readout times in nanoseconds: 50 ms for front cameras and about 33.3 ms for every
		// other facing.
		return mCCharacteristicsReader.require(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT ? 50000000L : 33331760L;
	}

	@SuppressWarnings("SameParameterValue")
	public static boolean getSelfieMirror(boolean value) {
		Log.e("getSelfieMirror", value);
		return value;
	}

	/**
	 * A null map gives an empty list. When the 48m setting is 0 and LensSettings supplies a second
	 * format, the sizes are merged through getFixResolutionList, with that format's sizes in the
	 * high-speed slot. Otherwise the map's sizes for this format are returned.
	 */
	public static List getSupportedOutputSizes(int format, StreamConfigurationMap map) {
		if (map != null) {
			int fixFormat = LensSettings.getFixResolution(format);
			if (AdvancedSettings.get48m() == 0 && fixFormat != 0) {
				return getFixResolutionList(map.getOutputSizes(format), map.getOutputSizes(fixFormat));
			}
			return CaptureUtils.asList(map.getOutputSizes(format));
		}
		return Collections.emptyList();
	}

	public static String[] getSwitchCameraList() {
		return new String[]{"0", "1"};
	}

	/**
	 * A pref value of 1 forces temporal binning on; any other value leaves defValue.
	 */
	public static boolean getTemporalBinning(boolean defValue) {
		if (Pref.MenuValue("pref_temporal_binning_key", 0) == 1) {
			return true;
		}
		return defValue;
	}

	public static int getTrackingFocusTime() {
		return Pref.MenuValue("pref_tracking_focus_time_key");
	}

	public static int getZoom() {
		return Pref.getAuxPrefIntValue("pref_zoom_key");
	}

	/**
	 * Maps zoom steps 1 to 19 onto ratios from about 1.09 up to 3. Step 0 and any other value give
	 * 2.
	 */
	public static float getZoomValue(int zoom) {
		float value = 2f;
		switch (zoom) {
			case 1:
				value = 1.09375f;
				break;
			case 2:
				value = 1.1953125f;
				break;
			case 3:
				value = 1.296875f;
				break;
			case 4:
				value = 1.3984375f;
				break;
			case 5:
				value = 1.5f;
				break;
			case 6:
				value = 1.59375f;
				break;
			case 7:
				value = 1.6953125f;
				break;
			case 8:
				value = 1.796875f;
				break;
			case 9:
				value = 1.8984375f;
				break;
			case 10:
				value = 2.09375f;
				break;
			case 11:
				value = 2.1875f;
				break;
			case 12:
				value = 2.296875f;
				break;
			case 13:
				value = 2.390625f;
				break;
			case 14:
				value = 2.5f;
				break;
			case 15:
				value = 2.59375f;
				break;
			case 16:
				value = 2.6875f;
				break;
			case 17:
				value = 2.796875f;
				break;
			case 18:
				value = 2.890625f;
				break;
			case 19:
				value = 3f;
				break;
		}
		return value;
	}

	/**
	 * Returns false when the scene flags show none of the tele binning, remosaic, binning, quad
	 * Bayer or high-res tele capabilities. Otherwise returns true only when the result's scene
	 * mode is 3; a null snapshot or a missing key counts as -1.
	 */
	public static boolean isBinnedTelephoto(CaptureResultSnapshot captureResultSnapshot) {
		if (!CameraHelper.sceneFlags.supportsTeleBinning() && !CameraHelper.sceneFlags.supportsRemosaic()
				&& !CameraHelper.sceneFlags.binningCapable && !CameraHelper.sceneFlags.supportsQuadBayer()
				&& !CameraHelper.sceneFlags.highResTele) {
			return false;
		}

		Integer sceneMode = -1;
		if (captureResultSnapshot != null) {
			sceneMode = captureResultSnapshot.get(CaptureResult.CONTROL_SCENE_MODE);
		}
		return (sceneMode != null ? sceneMode : -1) == 3;
	}

	/**
	 * Pref 1 forces false, 3 forces true, and any other value defers to Agc.isLevel3Supported. The
	 * answer is logged and returned as 1 or 0.
	 */
	public static int isLevel3Supported(String info) {

		boolean isLevel3Supported;
		int key = Pref.getAuxPrefIntValue("pref_c2a_key");

		if (key == 1) {
			isLevel3Supported = false;
		} else if (key == 3) {
			isLevel3Supported = true;
		} else {
			isLevel3Supported = Agc.isLevel3Supported(false,info);
		}

		Device.c2ALevel3 = isLevel3Supported;
		Device.log();

		Log.d("isLevel3Supported " + info, isLevel3Supported);

		return isLevel3Supported ? 1 : 0;
	}

	public static boolean isOpenAWB() {
		return Pref.getAuxPrefIntValue("pref_awb_switch_key") == 1;
	}

	/**
	 * Fills the IsoTime limits from the characteristics and sets Lens's front flag. The max
	 * exposure is converted from ns to ms. The ISO values are divided by the lowest sensitivity,
	 * so with a lower bound of 50, iso200 is 4 and a max analog sensitivity of 800 gives
	 * shotMaxISO 16.
	 */
	public static LensFacing readCameraCharacteristics(CameraInfoReader cameraInfoReader) {

		Range<Long> sensorExposureTime = cameraInfoReader.require(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
		IsoTime.shotMaxTime = sensorExposureTime.getUpper() / 1000000.0f;
		Range<Integer> intRange = cameraInfoReader.require(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
		float lowerRange = intRange.getLower();
		IsoTime.shotMaxISO = cameraInfoReader.require(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY) / lowerRange;
		IsoTime.iso500 = 500 / lowerRange;
		IsoTime.iso400 = 400 / lowerRange;
		IsoTime.iso300 = 300 / lowerRange;
		IsoTime.iso200 = 200 / lowerRange;

		Integer lensFacing = cameraInfoReader.require(CameraCharacteristics.LENS_FACING);
		// Only BACK clears the front flag. EXTERNAL sets it just as FRONT does, but is returned as
		// EXTERNAL.
		if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
			Lens.setIsFront(false);
			return LensFacing.BACK;
		} else {
			Lens.setIsFront(true);
			return lensFacing == CameraCharacteristics.LENS_FACING_FRONT ? LensFacing.FRONT : LensFacing.EXTERNAL;
		}
	}

	/**
	 * Chooses the gcam merge method from the merge pref and feature flags and writes it into
	 * shotParams. If the hard merge string is empty or starts with Off, shotParams is left
	 * untouched. Device.merge records the pref minus 1, the same value passed to Agc.mergeMethod.
	 */
	@SuppressWarnings("SameParameterValue")
	public static void mergeSetting(ShotParams shotParams, FeatureSet featureSet) {
		Log.d("DevSettings", Lens.getAuxKeyString());
		boolean mergeDeveloperOff = false;
		int mergeValue = Pref.getAuxPrefIntValue("pref_merge_key");
		Device.merge = mergeValue - 1;
		Device.log();

		{
			String mergeString = Pref.getAuxPrefStringValue("lib_hardmerge_key");
			if (mergeString.isEmpty() || mergeString.startsWith("Off")) {
				mergeDeveloperOff = true;
			}
		}

		if (!mergeDeveloperOff) {
			boolean Shasta = false;
			final int shotMode = Agc.getSMode();
			// Which Shasta flag counts depends on shot mode: 2, 0 and 4 each read their own flag,
			// and any other mode leaves it false.
			if (shotMode == 2) {
				Shasta = featureSet.has(ExtraFlags.goudaShastaZsl);
			} else if (shotMode == 0) {
				Shasta = featureSet.has(FlagRegistry.shastaZsl);
			} else if (shotMode == 4) {
				Shasta = featureSet.has(FlagRegistry.shastaPsl);
			}
			final boolean wienerForce = featureSet.has(FlagRegistry.wienerForce);
			final boolean sabreAllowed = featureSet.has(FlagRegistry.sabreAllowed);
			final boolean spatialRgbForce = featureSet.has(FlagRegistry.spatialRgbForce);

			Log.d("DevSettings -> (merge 0) -> wienerForce", wienerForce);
			Log.d("DevSettings -> (merge 1) -> sabreAllowed", sabreAllowed);
			Log.d("DevSettings -> (merge 2) -> Shasta", Shasta);
			Log.d("DevSettings -> (merge 3) -> spatialRgbForce", spatialRgbForce);
			final int mergeMethod = Agc.mergeMethod(wienerForce, sabreAllowed, Shasta, spatialRgbForce, mergeValue - 1, LensSettings.getImageFormat());
			// A result of -1 leaves the merge method override unset, yet sabre is still allowed
			// below.
			if (mergeMethod != -1) {
				GcamModuleJNI.ShotParams_merge_method_override_set(shotParams.a, shotParams, mergeMethod);
				Log.d("Merge Method", mergeMethod);
			}
			// Sabre is off only for merge method 0, and spatial RGB is on only for method 3. Both
			// fields are written on every pass through this branch.
			if (mergeMethod == 0) {
				GcamModuleJNI.ShotParams_allow_sabre_set(shotParams.a, shotParams, false);
				Log.d("Allow Sabre", false);
			} else {
				GcamModuleJNI.ShotParams_allow_sabre_set(shotParams.a, shotParams, true);
				Log.d("Allow Sabre", true);
			}

			if (mergeMethod == 3) {
				GcamModuleJNI.ShotParams_allow_spatial_rgb_set(shotParams.a, shotParams, true);
				Log.d("Spatial RGB", true);
			} else {
				GcamModuleJNI.ShotParams_allow_spatial_rgb_set(shotParams.a, shotParams, false);
				Log.d("Spatial RGB", false);
			}

		} else {
			Log.d("Use libpatch merge method");
		}
	}

	/**
	 * Returns the smallest element by compareTo, keeping the first on ties. A null or empty list
	 * gives null.
	 */
	public static Object minObject(List<Comparable> objectList) {
		if (objectList == null || objectList.isEmpty()){
			return null;
		} else {
			Comparable result = objectList.get(0);
			for (Comparable value:objectList) {
				if (result.compareTo(value) > 0) {
					result = value;
				}
			}
			return result;
		}
	}

	/**
	 * HDR_NET flips the hdrnet pref with (v - 1) * -1, so 1 becomes 0 and 0 becomes 1. It then
	 * restarts through Globals.onRestart() and returns false. AWB_ON and AWB_OFF store 1 or 0 and
	 * return true; any other item returns false.
	 */
	public static boolean onClickOptionsMenu(OptionId item) {

		if (item == OptionId.HDR_NET) {
			int val = (AdvancedSettings.getHdrNet() - 1) * -1;
			Pref.setMenuValue("pref_hdrnet_key", val);
			Globals.onRestart();
			return false;
		} else if (item == OptionId.AWB_ON || item == OptionId.AWB_OFF) {
			Pref.setAuxPrefIntValue("pref_awb_switch_key", item == OptionId.AWB_ON ? 1 : 0);
			return true;
		}
		return false;
	}

	public static void optionsMenuHandle(OptionsMenu optionsMenu, IntentType intentType) {
		// Only photo, portrait and long exposure rebuild the bar; other intents leave the menu as
		// it was.
		if (intentType == IntentType.PHOTO || intentType == IntentType.PORTRAIT || intentType == IntentType.LONG_EXPOSURE) {
			optionsMenu.optionsBar.clear();

			// OFF is tied to value 0 and ON to 1, matching the 0 or 1 stored by onClickOptionsMenu
			// and read by isOpenAWB.
			ChoiceConfig awbMenuConfig = ChoiceConfig.of(OptionId.AWB_OFF, 0, OptionId.AWB_ON, 1);

			SelectedValue awbValue = new SelectedValue(isOpenAWB() ? 1 : 0);

			OptionListBuilder optionBuilder = new OptionListBuilder();

			optionBuilder.add(new SettingOption(OptionId.HDR_NET, Res.getDrawableID("agc_hdr_net"), 2132017630, 2132017630));
			optionBuilder.add(new SettingOption(OptionId.AWB_OFF, Res.getDrawableID("agc_awb_option_off"), 2132017630, 2132017630));
			optionBuilder.add(new SettingOption(OptionId.AWB_ON, Res.getDrawableID("agc_awb_option_on"), 2132017632, 2132017632));

			SettingItem awbItem = Setting.create(
					SettingType.AWB, 2132017153, 2132017153, optionBuilder.build()
			);


			optionsMenu.addSetting(awbMenuConfig, awbValue, awbItem, true);
		}
	}

	/**
	 * Logs the class and method of the first 10 stack frames, starting with this method's own
	 * frame.
	 */
	public static void printStackTrace(){
		StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
		for(int i = 0 ;i < 10 ;i++){
			StackTraceElement stackTraceElement1 = stackTraceElements[i];
			Log.e("LogUtil ParentClass："+stackTraceElement1.getClassName()+"  --ParentMethod："+stackTraceElement1.getMethodName());
		}
	}

	/**
	 * A value of 1 starts timing only if no run is being timed, so repeated 1s keep the first
	 * start. Any other value clears the time and resets HDRProgress to 0.
	 */
	public static void sHdrProcessTime(int value) {
		if (value == 1) {
			if (sHdrProcessTime == 0) {
				sHdrProcessTime = SystemClock.elapsedRealtime();
			}
		} else {
			sHdrProcessTime = 0;
			HDRProgress.updateProgress(0f);
		}
	}

	public static void setAstroForceState(int paramInt) {
		Pref.setMenuValue("pref_camera_astro_force", paramInt);
	}

	public static void setAstroOneShotState(int paramInt) {
		Pref.setMenuValue("pref_camera_astro_oneshot", paramInt);
	}

	/**
	 * Keeps the session in the static field and passes its device id to Agc, then logs the device
	 * and sensor ids that Agc now reports.
	 */
	public static void setCameraCaptureSession(CameraCaptureSession session) {
		Log.d("setCameraCaptureSession:", session.getDevice().getId());
		AGC.session = session;

		Agc.setDeviceId(session.getDevice().getId());

		Device.deviceId = Agc.getDeviceId();
		Device.sensorId = Agc.getSensorId();
		Device.log();
	}

	/**
	 * Writes a fixed set of flags into gcaConfig, which must already be assigned. The first block
	 * applies on every device. When Agc.isNewGoogleDevice() holds, only hdrnet is set afterwards,
	 * and the hdrnet pref is seeded to 1 when absent. Otherwise many flags are forced or read from
	 * Agc.devSetting.
	 */
	public static void setDeveloperSettings() {
		gcaConfig.setFlag(ExtraFlags.chameleon, false);
		gcaConfig.setFlag(FlagRegistry.gcamZslNs, false);
		gcaConfig.setFlag(FlagRegistry.spatialRgbForce, false);
		gcaConfig.setFlag(FlagRegistry.shastaForce, false);
		gcaConfig.setFlag(FlagRegistry.sabreForce, false);
		gcaConfig.setFlag(ZslFlags.zslBurst, false);
		gcaConfig.setFlag(ZslFlags.zslHdr, false);
		gcaConfig.setFlag(ZslFlags.zslNight, false);
		gcaConfig.setFlag(FlagRegistry.gcamCompressMergedDng, false);
		gcaConfig.setFlag(FlagRegistry.gcamAllowUnknownDevices, false);
		gcaConfig.setFlag(FlagRegistry.sabreSpatialRgbForce, false);
		gcaConfig.setFlag(FlagRegistry.sabreUnzoomedAll, false);
		gcaConfig.setFlag(FlagRegistry.sabreUnzoomedAstro, false);
		gcaConfig.setFlag(FlagRegistry.sabreWienerForce, false);
		gcaConfig.setFlag(FlagRegistry.includeUltraShortFrame, false);
		gcaConfig.setFlag(FlagRegistry.viewfinderVerboseLogging, false);

		gcaConfig.setString(FlagRegistry.prefHdrplusWb, "0");
		gcaConfig.setFlag(FlagRegistry.cuttleAstroForce, false);
		gcaConfig.setString(FlagRegistry.maxFrameCount, "-1");
		gcaConfig.setString(FlagRegistry.maxFrameGcam, "3,10,20");
		gcaConfig.setInt(FlagRegistry.gcamResamplingMethodOverride, 0);
		gcaConfig.setInt(FlagRegistry.sabreMergeMethodOverride, -1);
		if (Agc.isNewGoogleDevice()) {
			if (!Pref.getAppSharedPreferences().contains("pref_hdrnet_key")) {
				Pref.setMenuValue("pref_hdrnet_key", 1);
			}
			gcaConfig.setFlag(FlagRegistry.hdrnetEnabled, AdvancedSettings.getHdrNet() == 1);
		} else {

			gcaConfig.setFlag(FlagRegistry.hdrnetEnabled, AdvancedSettings.getHdrNet() == 1);
			gcaConfig.setFlag(ChameleonFlags.chameleonEnabled, AdvancedSettings.getHdrNet() == 1);

			// The current hdrnet value is copied into the chameleon control pref.
			Pref.setMenuValue("pref_chameleon_control_key", AdvancedSettings.getHdrNet());

			gcaConfig.setFlag(ChameleonFlags.chameleonEnabled, false);

			gcaConfig.setFlag(FlagRegistry.cuttleExtended, true);
			gcaConfig.setFlag(FlagRegistry.cuttleExtendedIterableBurst, true);

			gcaConfig.setFlag(FlagRegistry.spatialRgbEnabled, false);
			gcaConfig.setFlag(FlagRegistry.sabreUnzoomedNs, false);
			// These flags follow Agc.devSetting for the named keys rather than fixed values.
			gcaConfig.setFlag(FlagRegistry.disableHdrplusPostview, Agc.devSetting("camera.disable_hdrplus_postview"));

			gcaConfig.setFlag(FlagRegistry.cuttleMotionMetadata, Agc.devSetting("camera.cuttle.motion_metadata"));
			gcaConfig.setFlag(FlagRegistry.sabreAllowed, Agc.devSetting("SABRE_ALLOWED"));
			gcaConfig.setFlag(FlagRegistry.shastaPsl, Agc.devSetting("camera.shasta_psl"));
			gcaConfig.setFlag(FlagRegistry.shastaZsl, Agc.devSetting("camera.shasta_zsl"));
			gcaConfig.setFlag(ExtraFlags.goudaShastaZsl, Agc.devSetting("camera.gouda.shasta_zsl"));

			gcaConfig.setFlag(PreviewFlags.glPreview, Agc.devSetting("camera.cuttle.glpreview"));
			gcaConfig.setFlag(ProcessingFlags.pckLargeYuv, Agc.devSetting("camera.pck_large_yuv"));
			gcaConfig.setFlag(CamcorderFlags.trkYuv, Agc.devSetting("camcorder.trk_yuv"));
			gcaConfig.setFlag(CamcorderFlags.codecVideo, Agc.devSetting("camcorder.codec_video"));
			gcaConfig.setFlag(MtsFlags.gpuYuv, Agc.devSetting("camera.mts_gpu_yuv"));
			gcaConfig.setFlag(MtsFlags.fastHdr, Agc.devSetting("camera.mts_fast_hdr"));
			gcaConfig.setFlag(MtsFlags.fourK, Agc.devSetting("camera.mts_4k"));

			gcaConfig.setFlag(PreviewFlags.previewStabilization, true);

			// Both catshark flags are on only when the pref is 1.
			if (Pref.MenuValue("pref_enabled_catshark_key") == 1) {
				gcaConfig.setFlag(FlagRegistry.catsharkEnabledRestart, true);
				gcaConfig.setFlag(FlagRegistry.catsharkCheese, true);
			} else {
				gcaConfig.setFlag(FlagRegistry.catsharkEnabledRestart, false);
				gcaConfig.setFlag(FlagRegistry.catsharkCheese, false);
			}

			gcaConfig.setFlag(CamcorderFlags.videoHdr, false);
			gcaConfig.setFlag(CamcorderFlags.videoBoost, false);
			gcaConfig.setFlag(CamcorderFlags.videoBoostLowLight, false);
			gcaConfig.setFlag(CamcorderFlags.videoNightSight, false);
			gcaConfig.setFlag(CamcorderFlags.videoStabilization, true);
			gcaConfig.setFlag(CamcorderFlags.cinematicPan, false);
			gcaConfig.setFlag(CamcorderFlags.videoBlur, false);
			gcaConfig.setFlag(CamcorderFlags.hevcRecording, false);
			gcaConfig.setFlag(CamcorderFlags.videoSnapshot, true);
			gcaConfig.setFlag(ProcessingFlags.rawProcessing, false);
			gcaConfig.setFlag(ProcessingFlags.yuvReprocessing, true);
			gcaConfig.setFlag(ProcessingFlags.jpegReprocessing, false);
			gcaConfig.setFlag(ProcessingFlags.pckReprocessing, false);
			gcaConfig.setFlag(ProcessingFlags.gpuProcessing, true);
			gcaConfig.setFlag(ProcessingFlags.backgroundProcessing, true);
			gcaConfig.setFlag(ProcessingFlags.parallelProcessing, true);

			gcaConfig.setFlag(ExtraFlags.bracketing, false);
			gcaConfig.setFlag(FocusCapabilityKey.touchFocus, true);

			gcaConfig.setFlag(DetectionFlags.sceneDetection, true);
			gcaConfig.setFlag(DetectionFlags.faceDetection, true);

			gcaConfig.setFlag(LensFlags.lensSwitching, false);

			gcaConfig.setFlag(HdrFlags.hdrAuto, true);
			gcaConfig.setFlag(HdrFlags.hdrZsl, true);
			gcaConfig.setFlag(HdrFlags.hdrBracket, false);
			gcaConfig.setFlag(HdrFlags.hdrPlusEnhanced, true);
			gcaConfig.setFlag(HdrFlags.hdrPlusPreview, true);

			gcaConfig.setFlag(HdrFlags.hdrNetPreview, false);
			gcaConfig.setFlag(HdrFlags.hdrNetCapture, false);

			gcaConfig.setFlag(ExtraFlags.longExposureAuto, false);
			gcaConfig.setFlag(ExtraFlags.longExposureZsl, false);
			gcaConfig.setFlag(ExtraFlags.nightSightAuto, true);
			gcaConfig.setFlag(ZslFlags.zslHdr, false);
			gcaConfig.setFlag(ZslFlags.zslNight, false);
			gcaConfig.setFlag(ZslFlags.zslBurst, false);

			gcaConfig.setFlag(ExtraFlags.astroPreview, false);
			gcaConfig.setFlag(ExtraFlags.astroTimelapse, false);

			gcaConfig.setFlag(UiFlags.simplifiedUi, false);

			gcaConfig.setFlag(FocusCapabilityKey.continuousFocus, false);
			gcaConfig.setFlag(FocusCapabilityKey.focusTracking, true);

			gcaConfig.setFlag(CaptureFlags.fastCapture, false);
			gcaConfig.setFlag(CaptureFlags.captureAnimation, false);
			gcaConfig.setFlag(CaptureFlags.captureShutterSound, true);
			gcaConfig.setFlag(CaptureFlags.captureQueue, true);

			gcaConfig.setInt(ProcessingFlags.processingThreads, -1);

			// Runs the extra non-Pixel overrides only when Agc.isGoogleDevice() is false.
			if (!Agc.isGoogleDevice()) {
				setDeveloperSettingsNonPixel();
			}
		}
	}

	/**
	 * Turns off hardware denoise and sharpen in gcaConfig, so gcaConfig must already be set.
	 */
	public static void setDeveloperSettingsNonPixel() {
		Log.i("setDeveloperSettingsNonPixel");
		gcaConfig.setFlag(ProcessingFlags.hardwareDenoise, false);
		gcaConfig.setFlag(ProcessingFlags.hardwareSharpen, false);
	}

	/**
	 * Writes the result's gains and exposure into frameMetadata so that no gain is below 1. A gain
	 * under 1 is folded into the exposure time instead, which keeps the product: 10 ms with analog
	 * gain 0.5 is written as 5 ms with analog gain 1.
	 */
	public static void setExposureTimeMs(FrameMetadata frameMetadata, CameraCharacteristicsReader mCCCharacteristics, CaptureResultReader mCCaptureResult) {
		float[] gains = CameraHelper.getSensorGains(mCCCharacteristics, mCCaptureResult);
		float postRawGain = 0;
		Integer boost = mCCaptureResult.get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST);
		if (boost != null) {
			// The boost is divided by 100, so 100 gives 1.0 and 50 gives 0.5.
			postRawGain = boost.intValue() / 100.0f;
		}
		Long exposureNs = mCCaptureResult.get(CaptureResult.SENSOR_EXPOSURE_TIME);
		float exposureMs = CameraHelper.nanosToMillis(exposureNs);
		int postRawSign = 0;
		float analogGain = gains[0];
		float digitalGain = gains[1];
		if (1 > analogGain) {
			exposureMs *= analogGain;
			analogGain = 1;
		}
		if (1 > digitalGain) {
			exposureMs *= digitalGain;
			digitalGain = 1;
		}
		// postRawSign stays 0 only when there is no boost or the boost is 0. In that case the
		// post-raw gain is neither folded into the time nor written.
		if (0 > postRawGain) {
			postRawSign = 1;
		} else if (0 != postRawGain) {
			postRawSign = -1;
		}
		switch (postRawSign) {
			case 0:
				break;
			default:
				// E.g. boost 50 gives 0.5, which halves the exposure and leaves a post-raw gain of
				// 1.
				if (1 > postRawGain) {
					exposureMs *= postRawGain;
					postRawGain = 1;
				}
				break;
		}
		GcamModuleJNI.FrameMetadata_actual_analog_gain_set(frameMetadata.a, frameMetadata, analogGain);
		GcamModuleJNI.FrameMetadata_applied_digital_gain_set(frameMetadata.a, frameMetadata, digitalGain);
		if (postRawSign != 0) {
			GcamModuleJNI.FrameMetadata_post_raw_digital_gain_set(frameMetadata.a, frameMetadata, postRawGain);
		}
		GcamModuleJNI.FrameMetadata_actual_exposure_time_ms_set(frameMetadata.a, frameMetadata, exposureMs);
	}

	public static void setFocus(CaptureRequestBuilder mCCaptureBuilder) {
		// With manual focus on, the ruler's distance (in diopters) replaces autofocus.
		if (Pref.MenuValue("pref_manual_focus_enabled") > 0 && focusDistance > 0) {
			mCCaptureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
			mCCaptureBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance);
		}
	}

	public static void setFocusDistance(float value) {
		focusDistance = value;
	}


	/**
	 * Device.dciP3 records the pref before the watermark check. The returned value is forced to 0
	 * whenever the watermark pref is on, and only a value of 1 sets the ICC output profile
	 * override.
	 */
	public static int setP3(ShotParams shotParams) {
		int dp3 = Pref.MenuValue("pref_p3_key");
		Device.dciP3 = dp3 == 1;
		Device.log();
		if (Pref.MenuValue("pref_photo_watermark_key") == 1) {
			dp3 = 0;
		}
		if (dp3 == 1) {
			GcamModuleJNI.ShotParams_icc_output_profile_override_set(shotParams.a, shotParams, 2);
		}
		Log.d("DCI-P3", dp3 == 1);
		return dp3;
	}

	public static void setSensorISO(CaptureResultReader mCCaptureResult) {
		Globals.ISOsystem = mCCaptureResult.get(CaptureResult.SENSOR_SENSITIVITY);
	}

	/**
	 * Sets the Shasta parameters from the sensor green split, either replaced or scaled by the aux
	 * pref factor. force drives both the enabled field and the force field.
	 */
	public static void setShasta(CaptureConfig paramCaptureConfig, CaptureResultReader mCCaptureResult, ShotParams paramsGcam, boolean force) {
		Log.d("setShasta rawFormat =", Format.format(paramCaptureConfig.rawFormat));
		float factor = Pref.getAuxPrefFloatValue("pref_shasta_key");
		// Nothing is set unless the raw format is RAW10 and the factor is positive.
		if (paramCaptureConfig.rawFormat != ImageFormat.RAW10 || factor <= 0) {
			return;
		}
		float shastaFactor;
		{
			shastaFactor = mCCaptureResult.get(CaptureResult.SENSOR_GREEN_SPLIT);
		}
		Log.d("setShasta sensorGreenSplit1 =", shastaFactor);

		// Factor 1 uses the shastaFactor flag's value when present and the raw green split
		// otherwise. Any other positive factor scales the split, e.g. 1.02 × 2 = 2.04.
		if (factor == 1) {
			OptionalValue shastaFactor1 = paramCaptureConfig.flags.getOptional(FlagRegistry.shastaFactor);
			if (shastaFactor1.isPresent()) {
				shastaFactor = (Float) shastaFactor1.get();
			}
		} else if (factor != 0) {
			shastaFactor *= factor;
		}
		Log.d("setShasta sensorGreenSplit2 =", shastaFactor);

		GcamModuleJNI.ShotParams_shasta_enabled_set(paramsGcam.a, paramsGcam, force);
		GcamModuleJNI.ShotParams_shasta_factor_set(paramsGcam.a, paramsGcam, shastaFactor);
		GcamModuleJNI.ShotParams_shasta_force_set(paramsGcam.a, paramsGcam, force);
	}

	/**
	 * Sets sMaxISO for MinISOParamDesired. If reading the max analog sensitivity throws, 388 is
	 * used; e.g. a max of 800 with a lower bound of 100 gives 8.
	 */
	public static void setShotMaxISO(CameraCharacteristicsReader cameraCharacteristicsReader) {
		Range<Integer> intRange = cameraCharacteristicsReader.require(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
		int ISO100 = intRange.getLower();
		int MaxISO = 388;
		try {
			MaxISO = cameraCharacteristicsReader.require(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
		} catch (Throwable ignored) { }
		sMaxISO = MaxISO / (float) ISO100;
	}

	/**
	 * Any Throwable from showing the floating view is swallowed.
	 */
	public static void showDebugView(Activity activity) {
		try {
			FloatManager.showFloat(activity);
		} catch (Throwable ignored) { }
	}

	/**
	 * Switches the request to manual exposure taken from the frame request: AE off, time and
	 * sensitivity set directly, and the black level lock set as the frame request asks.
	 */
	public static void updateFromFrameRequest(CameraHelper cameraJni, FrameRequest frameRequest, CaptureResultReader mCCaptureResult, RequestBuilder mCCaptureBuilder) {
		CameraCharacteristicsReader characteristicsReader = cameraJni.getCharacteristics(mCCaptureResult);
		float exposureTime = frameRequest.c();
		float analogGain = frameRequest.a();
		float digitalGain = frameRequest.b();
		mCCaptureBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
		mCCaptureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
		// Scaled by 1e6 into Camera2's nanoseconds, so the value is taken as milliseconds: 33.3
		// becomes 33300000.
		mCCaptureBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, (long) (exposureTime * 1e6f));
		mCCaptureBuilder.set(CaptureRequest.SENSOR_FRAME_DURATION, 0L);
		// Sensitivity is the truncated product of both gains and the first sensitivity scale
		// entry: gains 2 and 1.5 with scale 100 give 300.
		mCCaptureBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, (int) (digitalGain * analogGain * CameraHelper.getSensitivityScale(characteristicsReader)[0]));
		mCCaptureBuilder.set(CaptureRequest.BLACK_LEVEL_LOCK, GcamModuleJNI.FrameRequest_try_to_lock_black_level_get(frameRequest.a, frameRequest));
	}
}
