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
    public static int gcamAuxKey = -1;

    @Resetter
    public static void reset() {
        arrays.clear();
        patchValues.clear();
        logPath = null;
        patchedProfile = -1;
        patchedLensProfiles.clear();
        noiseModel = null;
        noiseModelCfg = new float[0];
        gcamAuxKey = -1;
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

    @Implementation
    protected static int getGcamAuxKey() {
        return gcamAuxKey;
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
