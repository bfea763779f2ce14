// Stand-in for the native (Go) library behind agc.Agc: a Robolectric shadow, registered in
// robolectric.properties, so every Robolectric run reaches these methods instead of the natives.
// It keeps what it is told and answers from it; it renders nothing.
package agc;

import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Agc.class)
public class ShadowAgc {
    /** Native-side string arrays, by refnum. */
    static final Map<Integer, List<String>> arrays = new HashMap<>();
    private static int nextRefnum = 1;
    /** Patch values as they were told, by patch name, in order. */
    static final Map<String, LinkedHashSet<String>> patchValues = new LinkedHashMap<>();
    static boolean initialised;
    /** The folder that logToFile writes into; the app's "log" folder until configLogPath says. */
    public static String logPath;
    /** The last built-in profile patched, and the lens profile patched per aux key. */
    public static int patchedProfile = -1;
    public static final Map<Integer, Integer> patchedLensProfiles = new HashMap<>();
    /** What newNoiseModel was told last, in its order. */
    public static Object[] noiseModel;
    private static float[] noiseModelCfg = new float[0];

    @Resetter
    public static void reset() {
        arrays.clear();
        patchValues.clear();
        logPath = null;
        patchedProfile = -1;
        patchedLensProfiles.clear();
        noiseModel = null;
        noiseModelCfg = new float[0];
        resetCapture();
    }

    @Implementation
    protected static void _init() {
        initialised = true;
    }

    static synchronized int newArray(List<String> values) {
        arrays.put(nextRefnum, new ArrayList<>(values));
        return nextRefnum++;
    }

    /** The values that were patched under the key, each once, in the order they came. */
    @Implementation
    protected static StringArray getEntries(String key) {
        LinkedHashSet<String> values = patchValues.get(key);
        return new StringArray(newArray(values == null ? new ArrayList<>() : new ArrayList<>(values)));
    }

    @Implementation
    protected static String patch(String name, String value) {
        patchValues.computeIfAbsent(name, k -> new LinkedHashSet<>()).add(value);
        return value;
    }

    @Implementation
    protected static void patchOne(String name, float value) {
        patch(name, String.valueOf(value));
    }

    // Natives that the capture hooks call (AGC, Awb, post-processing) go here.

    /** The image work asked for, in order: the native's name followed by its arguments. */
    public static final List<List<Object>> imageCalls = new ArrayList<>();
    /** The developer settings the device has on; devSetting answers from it. */
    public static final java.util.Set<String> devSettings = new java.util.HashSet<>();
    static int sMode;
    static String deviceId;
    static int sensorId;
    static int gcamCameraId = -1;
    static final List<float[]> awbEntries = new ArrayList<>();

    static void resetCapture() {
        imageCalls.clear();
        devSettings.clear();
        sMode = 0;
        deviceId = null;
        sensorId = 0;
        gcamCameraId = -1;
        awbEntries.clear();
    }

    private static void imageCall(Object... call) {
        imageCalls.add(java.util.Arrays.asList(call));
    }

    @Implementation
    protected static void medianFilter(String path, int dotfix, boolean front, int vesper, int microdermabrasion, int detail) {
        imageCall("medianFilter", path, dotfix, front, vesper, microdermabrasion, detail);
    }

    @Implementation
    protected static void drawWaterMark(String path, String title, String label, String logo, String font, String font2) {
        imageCall("drawWaterMark", path, title, label, logo, font, font2);
    }

    @Implementation
    protected static void drawTimeWaterMark(String path, String font) {
        imageCall("drawTimeWaterMark", path, font);
    }

    @Implementation
    protected static void imageProcessing(String path) {
        imageCall("imageProcessing", path);
    }

    /** The device's name when the code is this device's, else the code itself. */
    @Implementation
    protected static String getDeviceName(String device) {
        return device != null && device.equals(Build.DEVICE) ? getDeviceName() : device;
    }

    /** 1/125 for 0.008 s, 2s for 2 s. */
    @Implementation
    protected static String getShutterSpeed(double seconds) {
        if (seconds <= 0) return "0s";
        if (seconds < 1) return "1/" + Math.round(1 / seconds);
        return (seconds == Math.floor(seconds) ? String.valueOf((long) seconds) : String.valueOf(seconds)) + "s";
    }

    /** The shot mode as the host names it by number; anything else is -1. */
    @Implementation
    protected static void setSMode(String mode) {
        try {
            sMode = Integer.parseInt(mode.trim());
        } catch (RuntimeException e) {
            sMode = -1;
        }
    }

    @Implementation
    protected static int getSMode() {
        return sMode;
    }

    @Implementation
    protected static boolean isGoogleDevice() {
        return "Google".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Pixels from the 6 on (Tensor chips), the Fold and the Tablet. */
    @Implementation
    protected static boolean isNewGoogleDevice() {
        return isGoogleDevice() && Build.MODEL != null && Build.MODEL.matches("Pixel ([6-9]|[1-9][0-9]|Fold|Tablet).*");
    }

    /** Google's own cameras need no lens fix. */
    @Implementation
    protected static boolean noNeedFixLens() {
        return isGoogleDevice();
    }

    @Implementation
    protected static boolean devSetting(String name) {
        return devSettings.contains(name);
    }

    /** The user's choice (0..3) wins; else spatial RGB 3, Shasta 2, Sabre 1, Wiener 0, or none (-1). */
    @Implementation
    protected static int mergeMethod(boolean wiener, boolean sabre, boolean shasta, boolean spatialRgb, int choice, int format) {
        if (choice >= 0) return choice;
        if (spatialRgb) return 3;
        if (shasta) return 2;
        if (sabre) return 1;
        return wiener ? 0 : -1;
    }

    /** Whether the current camera reports hardware level 3; def when there is no camera. */
    @Implementation
    protected static boolean isLevel3Supported(boolean def, String info) {
        try {
            android.hardware.camera2.CameraManager manager = android.app.AppGlobals.getInitialApplication()
                    .getSystemService(android.hardware.camera2.CameraManager.class);
            Integer level = manager.getCameraCharacteristics(com.Utils.Lens.getCurrentCameraID())
                    .get(android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            return level != null ? level == android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 : def;
        } catch (Exception e) {
            return def;
        }
    }

    /** Front 1; back by 35 mm equivalent focal length: under 20 mm 2 (wide), over 60 mm 3 (tele), else 0. */
    @Implementation
    protected static int getGcamSensorID(float focalLength, float sensorWidth, boolean back, int colorFilter) {
        if (!back) return 1;
        float equivalent = sensorWidth > 0 ? focalLength * 36 / sensorWidth : 0;
        if (equivalent > 0 && equivalent < 20) return 2;
        return equivalent > 60 ? 3 : 0;
    }

    @Implementation
    protected static void setSensorId(int id) {
        sensorId = id;
    }

    @Implementation
    protected static int getSensorId() {
        return sensorId;
    }

    @Implementation
    protected static void setDeviceId(String id) {
        deviceId = id;
    }

    @Implementation
    protected static String getDeviceId() {
        return deviceId;
    }

    @Implementation
    protected static void setGcamCameraId(int id) {
        gcamCameraId = id;
    }

    @Implementation
    protected static int getGcamCameraId() {
        return gcamCameraId;
    }

    /**
     * The AWB illuminants: count entries of (rg, bg) = the coefficients, or, for a count of -1, one
     * "rg bg" pair per line of the calibration file, scaled by them. Any other count gives none.
     */
    @Implementation
    protected static void newAwb(int count, String file, float bgCoeff, float rgCoeff, String cameraId) {
        awbEntries.clear();
        for (int i = 0; i < count; i++) awbEntries.add(new float[]{rgCoeff, bgCoeff});
        if (count == -1) {
            try {
                for (String line : java.nio.file.Files.readAllLines(new File(file).toPath())) {
                    String[] parts = line.trim().split("[\\s,]+");
                    if (parts.length < 2) continue;
                    awbEntries.add(new float[]{Float.parseFloat(parts[0]) * rgCoeff, Float.parseFloat(parts[1]) * bgCoeff});
                }
            } catch (IOException | NumberFormatException e) {
                awbEntries.clear();
            }
        }
    }

    @Implementation
    protected static int getAWBEntryLen() {
        return awbEntries.size();
    }

    @Implementation
    protected static float computeAWBEntryRG(int i) {
        return awbEntries.get(i)[0];
    }

    @Implementation
    protected static float computeAWBEntryBG(int i) {
        return awbEntries.get(i)[1];
    }

    @Implementation
    protected static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @Implementation
    protected static void patchProfile(int profile) {
        patchedProfile = profile;
    }

    @Implementation
    protected static void patchLensProfile(int auxKey, int profile) {
        patchedLensProfiles.put(auxKey, profile);
    }

    // Natives that the settings screens call go here.

    /** The first decimal number in the text, such as 1.5 in "x=1.5"; 0 when there is none. */
    @Implementation
    protected static double extractValue(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?").matcher(text == null ? "" : text);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    @Implementation
    protected static void configLogPath(String path, boolean enabled) {
        logPath = path;
    }

    /** Writes, or appends to, name + ".log" in the log folder. */
    @Implementation
    protected static void logToFile(String name, String text, boolean append) {
        File folder = logPath != null ? new File(logPath) : new File(android.app.AppGlobals.getInitialApplication().getFilesDir(), "log");
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, name + ".log"), append)) {
            writer.write(text);
            writer.write("\n");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Implementation
    protected static String getDeviceInfo() {
        return "Manufacturer: " + Build.MANUFACTURER + "\nBrand: " + Build.BRAND + "\nModel: " + Build.MODEL
                + "\nDevice: " + Build.DEVICE + "\nSDK: " + Build.VERSION.SDK_INT;
    }

    // Natives that the option buttons call go here.

    /** The lens index of the camera that setDeviceId named; -1 before any session. */
    @Implementation
    protected static int getGcamAuxKey() {
        return deviceId == null ? -1 : com.Utils.Lens.getAuxKey(deviceId);
    }

    // Natives that the lens switch, focus, tuning dialogs and wheels call go here.

    /** The value as the library patches it: to one decimal place. */
    @Implementation
    protected static float patchValueCorrect(String key, float value) {
        return Math.round(value * 10f) / 10f;
    }

    /** Keeps the model; cfg holds the (scale, offset) pairs of each channel, flattened. */
    @Implementation
    protected static void newNoiseModel(String cameraId, int id, String file, String cfg, int isoNoise, float isoNoiseCoeff,
            int manualIsoNoise, int isoSystem, double maxAnalogSens) {
        noiseModel = new Object[]{cameraId, id, file, cfg, isoNoise, isoNoiseCoeff, manualIsoNoise, isoSystem, maxAnalogSens};
        String[] parts = cfg.isEmpty() ? new String[0] : cfg.split(",");
        noiseModelCfg = new float[parts.length];
        for (int i = 0; i < parts.length; i++) noiseModelCfg[i] = Float.parseFloat(parts[i]);
    }

    /** The scale of channel i, scaled by the ISO noise coefficient when ISO noise is on. */
    @Implementation
    protected static float computeNoiseModelEntryS(int i) {
        return noiseModelEntry(2 * i);
    }

    @Implementation
    protected static float computeNoiseModelEntryO(int i) {
        return noiseModelEntry(2 * i + 1);
    }

    private static float noiseModelEntry(int index) {
        if (index >= noiseModelCfg.length) return 0;
        float coeff = (int) noiseModel[4] != 0 ? (float) noiseModel[5] : 1f;
        return noiseModelCfg[index] * coeff;
    }
}
