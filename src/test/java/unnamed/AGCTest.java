/*
 * Exercises the static AGC hooks against Robolectric test cameras: white balance, exposure caps,
 * capture-request defaults, black level, frame metadata, zoom, camera and sensor ids, output
 * sizes, focus, merge and color settings, developer flags, the options menu, astro exposure and
 * the capture session. Much AGC state is static and read from Pref. setUp therefore resets the
 * test phone, aux lens 0 and the scene flags before every test. Within a test, preferences are
 * changed step by step, so each assertion depends on the values set above it. pixel sets the
 * manufacturer and model strings that several hooks branch on.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.hardware.camera2.CameraCharacteristics.*;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.BlackLevelPattern;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;

import agc.Agc;
import agc.ShadowAgc;

import com.CameraAPI2Keys;
import com.Globals;
import com.Utils.IsoTime;
import com.Utils.Lens;
import com.Utils.Pref;
import com.Utils.TestCameras;
import com.google.googlex.gcam.FrameMetadata;
import com.google.googlex.gcam.FrameRequest;
import com.google.googlex.gcam.ShotParams;
import com.lanlaren.LogData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AGCTest {
    @Before
    public void setUp() {
        TestCameras.addPhone();
        Lens.setAuxKey(0);
        CameraHelper.sceneFlags = new SceneFlags();
    }

    private static void pixel(String model) {
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel(model);
    }

    @Test
    public void manualWhiteBalance() {
        // 0.35 × 10 = 3.5 → 3 / 2 = 1 → auto WB mode 5 (daylight)
        assertEquals(Collections.singleton(CaptureUtils.entry(CaptureRequest.CONTROL_AWB_MODE, 5)),
                AGC.AwbSlider(new AwbSettings(0, Arrays.asList(0.35f, 1f))));
        // The reverse lookup gives slider step 3 as value 6.
        assertEquals(6, AGC.AwbSliderValue(3));
        // An empty slider list throws ArrayIndexOutOfBoundsException, so at least one value must
        // be passed.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> AGC.AwbSlider(new AwbSettings(0, new ArrayList<>())));

        pixel("Pixel 7");
        // On the model set by pixel, the entry goes to AwbKeys.awbModeKey with 2, the mode given
        // in AwbSettings.
        assertTrue(AGC.AwbSlider(new AwbSettings(2, Arrays.asList(1.5f, 2f))).contains(CaptureUtils.entry(AwbKeys.awbModeKey, 2)));

        // Clicking AWB_ON returns true and turns manual AWB on.
        assertTrue(AGC.onClickOptionsMenu(OptionId.AWB_ON));
        assertTrue(AGC.isOpenAWB());
    }

    /**
     * Loads the three desired values into AGC's static fields, then lets MinISOParamDesired
     * rewrite them in place.
     */
    private static void desire(float ms, float analog, float digital) {
        AGC.sGetDesired_exposure_time_ms = ms;
        AGC.sGetDesired_analog_gain = analog;
        AGC.sGetDesired_digital_gain = digital;
        AGC.MinISOParamDesired();
    }

    private static void assertDesired(float ms, float analog, float digital) {
        assertEquals(ms, AGC.sGetDesired_exposure_time_ms, 1e-4);
        assertEquals(analog, AGC.sGetDesired_analog_gain, 1e-4);
        assertEquals(digital, AGC.sGetDesired_digital_gain, 1e-4);
    }

    @Test
    public void exposureCap() {
        AGC.setShotMaxISO(new CameraCharacteristicsReader().put(SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(50, 3200))
                .put(SENSOR_MAX_ANALOG_SENSITIVITY, 800)); // max analog gain 16
        Pref.setMenuValue("pref_exp_option_available_key", 19); // 50 ms
        desire(100, 32, 1);
        // The product 100 × 32 × 1 = 3200 is kept: time is cut to 50 ms, analog gain is capped at
        // 16, and digital gain takes 3200 / (50 × 16) = 4.
        assertDesired(50, 16, 4);
        desire(10, 2, 1);
        // 10 × 2 × 1 = 20 becomes 20 ms at gains 1 and 1, so a short exposure is lengthened to
        // lower the gain while the product stays the same.
        assertDesired(20, 1, 1);

        Agc.setSMode(String.valueOf(IntentType.LONG_EXPOSURE.modeId));
        Pref.setMenuValue("pref_exp_ns_option_available_key", 40); // 4 ms
        desire(10, 2, 1);
        // In long-exposure mode the cap is 4 ms, so the same product 20 becomes 4 ms × 5 × 1.
        assertDesired(4, 5, 1);
        Pref.setMenuValue("pref_camera_astro", 1); // the astro key is 0: unchanged
        desire(10, 2, 1);
        assertDesired(10, 2, 1);
    }

    @Test
    public void captureRequestDefaults() throws Exception {
        CameraDevice device = TestCameras.open("0");
        CaptureRequestBuilder builder = AGC.createCaptureRequest(device, CameraDevice.TEMPLATE_STILL_CAPTURE);
        assertEquals(Integer.valueOf(1), builder.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE));
        assertEquals(Integer.valueOf(1), builder.get(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE));
        assertFalse(builder.entries.containsKey(CaptureRequest.HOT_PIXEL_MODE));
        // A still-capture request from camera 0 sets OIS and antibanding to 1, and sets no
        // hot-pixel or live-HDR key.
        assertFalse(builder.entries.containsKey(CameraAPI2Keys.CONTROL_LIVE_HDR_MODE));

        ShadowBuild.setManufacturer("SAMSUNG");
        // no aperture chosen: the request leaves it unset
        assertNull(AGC.createCaptureRequest(device, CameraDevice.TEMPLATE_PREVIEW).get(CameraAPI2Keys.LENS_APERTURE));
        Pref.setMenuValue("pref_ois_key", 0); // camera 0 has no OIS
        Pref.setMenuValue("pref_hot_pixel_key", 2);
        Pref.setMenuValue("pref_livehdr_key", 1);
        Pref.setMenuValue("pref_aperture_key_0", "2.4");
        // With these preferences the preview request has no OIS key, hot-pixel mode 2, live HDR 1
        // and aperture 2.4, parsed from the string.
        builder = AGC.createCaptureRequest(device, CameraDevice.TEMPLATE_PREVIEW);
        assertFalse(builder.entries.containsKey(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE));
        assertEquals(Integer.valueOf(2), builder.get(CaptureRequest.HOT_PIXEL_MODE));
        assertEquals(Integer.valueOf(1), builder.get(CameraAPI2Keys.CONTROL_LIVE_HDR_MODE));
        assertEquals(2.4f, builder.get(CameraAPI2Keys.LENS_APERTURE), 0);

        device.close();
        // A closed device makes createCaptureRequest throw CameraOperationException rather than
        // return a builder.
        assertThrows(CameraOperationException.class, () -> AGC.createCaptureRequest(device, CameraDevice.TEMPLATE_PREVIEW));
    }

    /**
     * Runs getBlackLevel into a fresh FrameMetadata and returns null when no black levels were
     * set.
     */
    private static float[] blackLevel(CaptureResultReader result, CameraCharacteristicsReader characteristics) {
        FrameMetadata metadata = new FrameMetadata();
        AGC.getBlackLevel(result, characteristics, metadata);
        return metadata.blackLevels == null ? null : metadata.blackLevels.values;
    }

    @Test
    public void blackLevelSources() {
        CameraCharacteristicsReader characteristics = new CameraCharacteristicsReader();
        CaptureResultReader result = new CaptureResultReader();
        // With no source at all, the levels are four zeros.
        assertArrayEquals(new float[4], blackLevel(result, characteristics), 0);
        characteristics.put(SENSOR_BLACK_LEVEL_PATTERN, new BlackLevelPattern(new int[]{60, 61, 62, 63}));
        // With no preference set, the sensor's static pattern is copied channel by channel.
        assertArrayEquals(new float[]{60, 61, 62, 63}, blackLevel(result, characteristics), 0);

        Pref.setMenuValue("pref_black_level_key_0", 1);
        // Mode 1 reads the dynamic level, so no levels are set until the result carries one.
        assertNull(blackLevel(result, characteristics));
        result.put(CaptureResult.SENSOR_DYNAMIC_BLACK_LEVEL, new float[]{60, 60, 62, 62});
        assertArrayEquals(new float[]{60, 60, 62, 62}, blackLevel(result, characteristics), 0);

        Pref.setMenuValue("pref_black_level_key_0", 3);
        // Mode 3 gives a flat 64 on every channel.
        assertArrayEquals(new float[]{64, 64, 64, 64}, blackLevel(result, characteristics), 0);
        Pref.setMenuValue("pref_black_level_key_0", 8);
        Pref.setMenuValue("black_level_2_key", "70");
        // Mode 8 takes the user's per-channel values. Only black_level_2_key is set, so channel 2
        // is 70 and the others are 0.
        assertArrayEquals(new float[]{0, 0, 70, 0}, blackLevel(result, characteristics), 0);

        // Halfway from the user values to the dynamic level.
        Pref.setMenuValue("pref_black_level_dynamic_key", "0.5");
        // Weight 0.5 gives (0 + 60) / 2 = 30, (0 + 60) / 2 = 30, (70 + 62) / 2 = 66 and (0 + 62) /
        // 2 = 31.
        assertArrayEquals(new float[]{30, 30, 66, 31}, blackLevel(result, characteristics), 0);
    }

    @Test
    public void exposureAndGainsIntoFrameMetadata() {
        CameraInfoReader info = new CameraInfoReader();
        info.put(SENSOR_INFO_EXPOSURE_TIME_RANGE, new Range<>(1000L, 1000000000L))
                .put(SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(50, 3200))
                .put(SENSOR_MAX_ANALOG_SENSITIVITY, 800)
                .put(LENS_FACING, LENS_FACING_FRONT);
        // readCameraCharacteristics returns the facing and also fills IsoTime, which iso400
        // checks.
        assertEquals(LensFacing.FRONT, AGC.readCameraCharacteristics(info));
        assertEquals(8, IsoTime.iso400, 0);
        info.put(LENS_FACING, LENS_FACING_BACK);
        assertEquals(LensFacing.BACK, AGC.readCameraCharacteristics(info));

        // ISO 25 is analog gain 0.5, folded into the time; a 50 % boost halves it again.
        CaptureResultReader result = new CaptureResultReader().put(CaptureResult.SENSOR_SENSITIVITY, 25)
                .put(CaptureResult.SENSOR_EXPOSURE_TIME, 10000000L).put(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST, 50);
        FrameMetadata metadata = new FrameMetadata();
        AGC.setExposureTimeMs(metadata, info, result);
        // 10 ms × 0.5 × 0.5 = 2.5 ms, so postRawDigitalGain stays 1.
        assertEquals(2.5f, metadata.actualExposureTimeMs, 1e-5);
        assertEquals(1f, metadata.postRawDigitalGain, 0);

        // ISO 1600 with no boost feeds both the frame request below and the reported ISO.
        result.put(CaptureResult.SENSOR_SENSITIVITY, 1600).put(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST, null);

        RequestBuilder request = new RequestBuilder();
        AGC.updateFromFrameRequest(new CameraHelper(info), new FrameRequest(33.3f, 4, 2, true), result, request);
        // The requested 33.3 ms becomes 33 300 000 ns, and the request also gets ISO 400 and the
        // black level lock.
        assertEquals(Long.valueOf(33300000L), request.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        assertEquals(Integer.valueOf(400), request.get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals(Boolean.TRUE, request.get(CaptureRequest.BLACK_LEVEL_LOCK));

        AGC.setSensorISO(result);
        // setSensorISO copies the result's 1600 into Globals.ISOsystem.
        assertEquals(1600, Globals.ISOsystem);
    }

    @Test
    public void zoom() {
        ZoomState state = new ZoomState();
        state.zoomSetting = new LiveValue<>(1.5f);
        state.presetZooms.put(ZoomPreset.PHOTO, 2.5f);
        // A photo preset zoom takes precedence over the 1.5 setting.
        assertEquals(2.5f, AGC.getInitialZoomRatio(state, false, IntentType.PHOTO), 0);

        state.presetZooms.clear();
        state.portraitZoomRatio = 1.8f;
        // Without presets, portrait uses portraitZoomRatio.
        assertEquals(1.8f, AGC.getInitialZoomRatio(state, false, IntentType.PORTRAIT), 0);
        state.facing = LensFacing.FRONT;
        state.hasDualFront = true;
        state.frontZoomRatios = new ZoomRatios(0.8f, 1.2f);
        assertEquals(1.2f, AGC.getInitialZoomRatio(state, false, IntentType.PORTRAIT), 0);
        state.config = new FeatureSet(ExtraFlags.frontWideDefault);
        // Facing front with a dual front camera, portrait takes the second front ratio, 1.2, or
        // the first, 0.8, once frontWideDefault is set.
        assertEquals(0.8f, AGC.getInitialZoomRatio(state, false, IntentType.PORTRAIT), 0);
        state.multiCamera = true;
        // With multiCamera set, photo mode returns 1.2 even though frontWideDefault is set.
        assertEquals(1.2f, AGC.getInitialZoomRatio(state, false, IntentType.PHOTO), 0);

        CameraInfoReader info = new CameraInfoReader();
        info.put(SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        info.capabilities.zoomRatioSupported = true;
        assertEquals(8f, AGC.getMaxZoom(info), 0);
        Pref.setMenuValue("pref_max_zoom_key", "30");
        // The maximum zoom is the reported digital zoom of 8 until pref_max_zoom_key overrides it
        // with 30.
        assertEquals(30f, AGC.getMaxZoom(info), 0);

        assertEquals(1.5f, AGC.getZoomValue(5), 0);
        Pref.setMenuValue("pref_pzoom_disable_key", 1);
        // With portrait zoom disabled, a ratio of 2.5 becomes 1.
        assertEquals(1f, AGC.getPortraitZoomValue(2.5f), 0);
    }

    @Test
    public void cameraAndSensorIds() {
        CaptureConfig config = new CaptureConfig();
        config.cameraInfo.put(LENS_FACING, LENS_FACING_BACK);
        config.gcam.cameraIds.addAll(Arrays.asList(0, 2));
        assertEquals(0, AGC.getGcamCameraId(config, 2));
        config.captureOptions.enabled = true;
        // Camera id 2 maps to gcam id 0 until capture options are enabled, and then to 1. A front
        // camera with id 3 also gives 1.
        assertEquals(1, AGC.getGcamCameraId(config, 2));
        config.cameraInfo.put(LENS_FACING, LENS_FACING_FRONT);
        assertEquals(1, AGC.getGcamCameraId(config, 3));

        CameraCharacteristicsReader reader = new CameraCharacteristicsReader()
                .put(LENS_FACING, LENS_FACING_BACK)
                .put(SENSOR_INFO_COLOR_FILTER_ARRANGEMENT, 0)
                .put(SENSOR_INFO_PHYSICAL_SIZE, new SizeF(8, 6))
                .put(LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{6});
        // With a single focal length on the 8 × 6 sensor, no capture result is needed and the
        // sensor id is 0.
        assertEquals(0, AGC.getGcamSensorId(reader, new LensInfo(), null));
        // Several focal lengths: the result's length decides (2 mm on 8 mm is an ultra wide).
        reader.put(LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{2, 6});
        assertEquals(2, AGC.getGcamSensorId(reader, new LensInfo(), new CaptureResultReader().put(CaptureResult.LENS_FOCAL_LENGTH, 2f)));
        // The computed sensor id is also stored and read back through Agc.getSensorId.
        assertEquals(2, Agc.getSensorId());

        Pref.getAppSharedPreferences().edit().putStringSet("pref_camera_id_list_key", new HashSet<>(Arrays.asList("0", "3"))).apply();
        // getCameraIdList returns the saved ids as an array.
        assertArrayEquals(new String[]{"0", "3"}, AGC.getCameraIdList());

        assertEquals(0, AGC.isLevel3Supported("probe")); // the test cameras report no level
        Pref.setMenuValue("pref_c2a_key", 3);
        // pref_c2a_key 3 makes the level-3 answer 1, whatever the camera reports.
        assertEquals(1, AGC.isLevel3Supported("forced"));

        // Characteristics with only the facing give a readout time of 50 000 000 ns, that is 50
        // ms.
        assertEquals(50000000L, AGC.getReadoutTimeNs(new CameraCharacteristicsReader().put(LENS_FACING, 0)));

        CaptureResultSnapshot snapshot = new CaptureResultSnapshot();
        snapshot.put(CaptureResult.CONTROL_SCENE_MODE, 3);
        assertFalse(AGC.isBinnedTelephoto(snapshot));
        CameraHelper.sceneFlags.remosaic = true;
        // Scene mode 3 alone does not count as binned telephoto; setting remosaic in the shared
        // scene flags makes it count.
        assertTrue(AGC.isBinnedTelephoto(snapshot));
    }

    @Test
    public void outputSizesAndFormats() {
        // Null regular sizes and an empty high-speed list give an empty list.
        assertTrue(AGC.getFixResolutionList(null, new Size[0]).isEmpty());
        List<?> sizes = AGC.getFixResolutionList(new Size[]{new Size(4000, 3000), new Size(2000, 1500), new Size(1000, 750)},
                new Size[]{new Size(3000, 2000)});
        // Here the result begins with the high-speed 3000×2000, followed by the two smaller
        // regular sizes, and 4000×3000 is not kept.
        assertEquals(Arrays.asList(new CameraSize(3000, 2000), new CameraSize(2000, 1500), new CameraSize(1000, 750)), sizes);
        // the first sizes stay, also when the high-speed list is as long
        sizes = AGC.getFixResolutionList(new Size[]{new Size(2000, 1500)}, new Size[]{new Size(3000, 2000)});
        assertEquals(Arrays.asList(new CameraSize(3000, 2000), new CameraSize(2000, 1500)), sizes);
        // Null characteristics give no output sizes.
        assertTrue(AGC.getSupportedOutputSizes(ImageFormat.YUV_420_888, null).isEmpty());

        CameraCharacteristicsReader reader = new CameraCharacteristicsReader().putOutputSizes(ImageFormat.RAW10, new Size(4000, 3000));
        ImageFormatInfo info = AGC.getImageReaderFormat(reader, ImageFormat.RAW_SENSOR, ImageFormat.RAW10);
        // Only RAW10 is listed, so of the requested RAW_SENSOR and RAW10 the listed one is chosen.
        assertEquals(ImageFormat.RAW10, info.format);
        // On other devices than Google's, the lens's format replaces the requested ones.
        Pref.setMenuValue("pref_raw_format_key", ImageFormat.RAW10);
        assertEquals(ImageFormat.RAW10, AGC.getImageReaderFormat(reader, ImageFormat.RAW_SENSOR).format);

        // Here each side is halved: 8000×6000 gives 4000×3000.
        assertEquals(new Rect(0, 0, 4000, 3000), AGC.Twelvy(new Rect(0, 0, 8000, 6000)));
    }

    @Test
    public void focus() {
        assertEquals(14.29f, AGC.getFocusDistance(FocusMode.OFF_NEAR), 0);
        assertEquals(0.12f, AGC.getFocusDistance(FocusMode.OFF_INFINITY), 0);

        // The ruler's distance reaches the request when the session refreshes, with manual focus on.
        CaptureRequestBuilder request = new CaptureRequestBuilder(null);
        AGC.hdrPlusSession = new HdrPlusSession(request);
        AGC.setFocusDistance(8f);
        AGC.hdrPlusSession.refresh(0);
        // setFocusDistance only records the value. Because manual focus is off, the first refresh
        // leaves the request without a focus distance.
        assertFalse(request.entries.containsKey(CaptureRequest.LENS_FOCUS_DISTANCE));
        Pref.setMenuValue("pref_manual_focus_enabled", 1);
        AGC.hdrPlusSession.refresh(0);
        assertEquals(8f, request.get(CaptureRequest.LENS_FOCUS_DISTANCE), 0);
        // With manual focus on, refresh writes distance 8 and sets AF mode OFF.
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AF_MODE_OFF), request.get(CaptureRequest.CONTROL_AF_MODE));

        CaptureResultReader result = new CaptureResultReader();
        result.put(CaptureResult.CONTROL_AF_MODE, 4).put(CaptureResult.CONTROL_AF_SCENE_CHANGE, 0);
        assertTrue(AGC.getCaptureResult(result));
        // getCaptureResult is true here, judged from AF mode 4, which getCaptureResultKey also
        // returns.
        assertEquals(Integer.valueOf(4), AGC.getCaptureResultKey(result));
        pixel("Pixel 7"); // reads the scene change instead
        // On that model the scene change 0 is read instead, so the result is false.
        assertFalse(AGC.getCaptureResult(result));
    }

    @Test
    public void mergeShastaAndP3() {
        ShotParams params = new ShotParams();
        FeatureSet features = new FeatureSet(FlagRegistry.shastaZsl);
        AGC.mergeSetting(params, features);
        assertEquals(-1, params.mergeMethodOverride); // no hardmerge library value
        Pref.setMenuValue("lib_hardmerge_key", "1");
        AGC.mergeSetting(params, features);
        assertEquals(2, params.mergeMethodOverride);
        // With a hardmerge value, method 2 and Sabre are allowed; pref_merge_key 1 then changes
        // them to 0 and false.
        assertTrue(params.allowSabre);
        Pref.setMenuValue("pref_merge_key", 1);
        AGC.mergeSetting(params, features);
        assertEquals(0, params.mergeMethodOverride);
        assertFalse(params.allowSabre);

        CaptureConfig config = new CaptureConfig();
        config.rawFormat = ImageFormat.RAW10;
        CaptureResultReader result = new CaptureResultReader().put(CaptureResult.SENSOR_GREEN_SPLIT, 1.02f);
        Pref.setMenuValue("pref_shasta_key", "2");
        AGC.setShasta(config, result, params, true);
        // Mode 2 gives 1.02 × 2 = 2.04 here, with Shasta enabled and forced.
        assertEquals(2.04f, params.shastaFactor, 1e-6);
        assertTrue(params.shastaEnabled && params.shastaForce);
        Pref.setMenuValue("pref_shasta_key", "1");
        config.flags.values.put(FlagRegistry.shastaFactor, 1.5f);
        AGC.setShasta(config, result, params, false);
        // Mode 1 takes the factor 1.5 from the config flags instead.
        assertEquals(1.5f, params.shastaFactor, 0);

        Pref.setMenuValue("pref_p3_key", 1);
        assertEquals(1, AGC.setP3(params));
        // With P3 on, setP3 returns 1 and sets ICC override 2. With the photo watermark also on,
        // it returns 0 and leaves a fresh ShotParams at 0.
        assertEquals(2, params.iccOutputProfileOverride);
        Pref.setMenuValue("pref_photo_watermark_key", 1);
        params = new ShotParams();
        assertEquals(0, AGC.setP3(params));
        assertEquals(0, params.iccOutputProfileOverride);
    }

    @Test
    public void developerFlags() {
        // Every run starts from a new GcaConfig, so flags that are never written read as null.
        AGC.gcaConfig = new GcaConfig();
        Pref.setMenuValue("pref_hdrnet_key", 1);
        Pref.setMenuValue("pref_enabled_catshark_key", 1);
        ShadowAgc.devSettings.add("camera.shasta_psl");
        // The HDRnet pref and the developer setting added through ShadowAgc come out as true
        // flags; chameleon and hardware denoise come out false here.
        AGC.setDeveloperSettings();
        assertEquals(true, AGC.gcaConfig.get(FlagRegistry.hdrnetEnabled));
        assertEquals(false, AGC.gcaConfig.get(ChameleonFlags.chameleonEnabled));
        assertEquals(true, AGC.gcaConfig.get(FlagRegistry.shastaPsl));
        assertEquals(false, AGC.gcaConfig.get(ProcessingFlags.hardwareDenoise));

        pixel("Pixel 4");
        AGC.gcaConfig = new GcaConfig();
        AGC.setDeveloperSettings();
        // On that model hardware denoise is not written at all.
        assertNull(AGC.gcaConfig.get(ProcessingFlags.hardwareDenoise));

        // New Google devices default HDRnet on only while nothing is stored.
        pixel("Pixel 8 Pro");
        AGC.gcaConfig = new GcaConfig();
        Pref.getAppSharedPreferences().edit().remove("pref_hdrnet_key").apply();
        AGC.setDeveloperSettings();
        // With no stored key, HDRnet defaults to true on that model and cuttleExtended stays
        // unset; a stored 0 turns HDRnet off.
        assertEquals(true, AGC.gcaConfig.get(FlagRegistry.hdrnetEnabled));
        assertNull(AGC.gcaConfig.get(FlagRegistry.cuttleExtended));
        Pref.setMenuValue("pref_hdrnet_key", 0);
        AGC.setDeveloperSettings();
        assertEquals(false, AGC.gcaConfig.get(FlagRegistry.hdrnetEnabled));
    }

    @Test
    public void optionsMenu() {
        OptionsMenu menu = new OptionsMenu();
        Pref.setAuxPrefIntValue("pref_awb_switch_key", 1);
        AGC.optionsMenuHandle(menu, IntentType.PHOTO);
        // optionsMenuHandle adds an array to optionsBar whose element 1 is the selected value and
        // element 2 the setting.
        Object[] added = (Object[]) menu.optionsBar.get(0);
        // The selected value 1 comes from the aux pref written above.
        assertEquals(1, ((SelectedValue) added[1]).value);
        Setting setting = (Setting) added[2];
        assertEquals(SettingType.AWB, setting.type);
        assertEquals(OptionId.HDR_NET, setting.options.get(0).id);
        // The third option carries an icon.
        assertTrue(setting.options.get(2).iconId != 0);

        assertFalse(AGC.onClickOptionsMenu(OptionId.HDR_NET));
        // Clicking HDR_NET stores 1 under pref_hdrnet_key and returns false, and HDR_ON also
        // returns false.
        assertEquals(1, Pref.MenuValue("pref_hdrnet_key"));
        assertFalse(AGC.onClickOptionsMenu(OptionId.HDR_ON));
    }

    @Test
    public void exposureOverridesAndAstroStates() {
        Pref.setMenuValue("pref_expastro_ns_key", "4000");
        Pref.setMenuValue("pref_expastro_oneshot_key_0", "16000");
        assertEquals(250f, AGC.getExpastro(250f), 0);
        Agc.setSMode("2");
        assertEquals(4000f, AGC.getExpastro(250f), 0);
        Agc.setSMode("6");
        // In the default mode getExpastro returns its argument 250. Mode 2 returns the ns key's
        // 4000, and mode 6 the lens-0 one-shot key's 16000.
        assertEquals(16000f, AGC.getExpastro(250f), 0);

        AGC.setAstroForceState(2);
        AGC.setAstroOneShotState(1);
        // The astro states read back as they were set.
        assertEquals(2, AGC.getAstroForceState());
        assertEquals(1, AGC.getAstroOneShotState());
        assertFalse(AGC.getTemporalBinning(false));
        Pref.setMenuValue("pref_temporal_binning_key", 1);
        // For input false, temporal binning follows its pref.
        assertTrue(AGC.getTemporalBinning(false));
    }

    @Test
    public void sessionReport() throws Exception {
        // Camera 2 is used so that the recorded device id differs from the default 0.
        CameraDevice device = TestCameras.open("2");
        CameraCaptureSession[] session = new CameraCaptureSession[1];
        device.createCaptureSession(new ArrayList<>(), new CameraCaptureSession.StateCallback() {
            @Override public void onConfigured(CameraCaptureSession s) { session[0] = s; }
            @Override public void onConfigureFailed(CameraCaptureSession s) { }
        }, new Handler(Looper.getMainLooper()));
        // The session callback runs on the main looper, so the looper is idled before the session
        // is used.
        shadowOf(Looper.getMainLooper()).idle();
        AGC.setCameraCaptureSession(session[0]);
        assertSame(session[0], AGC.session);
        // setCameraCaptureSession stores the session and records device id 2 in both Agc and
        // LogData.
        assertEquals("2", Agc.getDeviceId());
        assertEquals("2", LogData.Device.deviceId);
    }
}
