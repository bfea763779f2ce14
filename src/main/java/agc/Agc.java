/*
 * Exposes a native Go library to Java as static native methods. They cover camera and device
 * queries, image work on file paths, path and preference setup, and noise-model, AWB and
 * color-transform tables. The static initializer runs Seq.touch() and then _init() once, when the
 * class is first used. So the first static call into Agc, or into any class whose initializer
 * calls Agc.touch(), brings the native side up before anything else runs. Collection results come
 * back as proxy objects such as StringArray, each holding a refnum registered with Seq. Agc itself
 * keeps no Java-side state.
 */
package agc;

import go.Seq;

public abstract class Agc {
    /**
     * Together with abstract, the private constructor means no Agc instance can be created; the
     * class serves only as a holder of static methods.
     */
    private Agc() {
    }
    
    static {
        // Seq is initialized first so that its runtime is ready before the native _init() is
        // entered.
        Seq.touch();
        _init();
    }
    
    private static native void _init();
    
    /**
     * The empty body is intended: invoking any static method makes the JVM initialize Agc, so this
     * runs the static block above exactly once. The proxy classes in this package call it from
     * their own static blocks for that reason.
     */
    public static void touch() {}
    
    public static native void calculateCamera();
    
    /**
     * Parameters carry no names, so callers must pass the two flags and then the seventeen floats
     * in the exact positional order the native side reads them.
     */
    public static native void initColorTune(boolean p0, boolean p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8, float p9, float p10, float p11, float p12, float p13, float p14, float p15, float p16, float p17, float p18);
    
    public static native void getImageExif(String p0, String p1, String p2, String p3, String p4);
    
    /**
     * Plain int in and int out; no range check happens on the Java side, so any validation of the
     * argument is left to native code.
     */
    public static native int getImageFormat(int p0);
    
    public static native int getStreamConfig(int p0);
    
    public static native float getSensorExposureTime(int p0, float p1);
    
    public static native int getViewfinderFormat();
    
    /**
     * The predicates from here through isSDM take no arguments, so whatever they report comes from
     * native-side state rather than from the caller.
     */
    public static native boolean isGoogleDevice();
    
    public static native boolean isNewGoogleDevice();
    
    public static native boolean isOldGoogleDevice();
    
    public static native boolean isMTKDevice();
    
    public static native boolean isSonyDevice();
    
    public static native boolean isMotorolaDevice();
    
    public static native boolean isSamsungFix();
    
    public static native boolean isSamsExynosDevice();
    
    public static native boolean isOppoDevice();
    
    public static native boolean isSamsDevice();
    
    public static native boolean isXiaomi10U();
    
    public static native boolean isXiaomi11U();
    
    public static native boolean isXiaomi11P();
    
    public static native boolean isXiaomi12SUltra();
    
    public static native boolean isXiaomi13Ultra();
    
    public static native boolean isOnePlusDevice();
    
    public static native boolean isVivoDevice();
    
    public static native boolean isVivoX90PPDevice();
    
    public static native boolean isRealmeDevice();
    
    public static native boolean isHuaweiDevice();
    
    public static native boolean isSamsungS22Ultra();
    
    public static native boolean isSamsungS23UltraSnapdragon();
    
    public static native boolean isSamsungS22UltraExynos();
    
    public static native boolean isSamsungS22UltraSnapdragon();
    
    public static native boolean isSamsungS21UltraExynos();
    
    public static native boolean isRedmiNote11();
    
    public static native boolean isRedmiNote9();
    
    public static native boolean isZFLIP4();
    
    public static native boolean isZFold4();
    
    public static native boolean isSDM();
    
    public static native boolean isDefaultOpenHdrNet();
    
    public static native boolean isFilterRawCheck();
    
    public static native double extractValue(String p0);
    
    public static native boolean useOriginalSwitch();
    
    /**
     * Returns whatever String the native side produces for the given key; no null handling is done
     * here.
     */
    public static native String getKey(String p0);
    
    public static native boolean noNeedFixLens();
    
    public static native boolean needChangeTrackingFocus();
    
    public static native boolean noNeedFilterLogicLens();
    
    public static native boolean noNeedChangeLens();
    
    public static native boolean needFixExposureTime();
    
    public static native boolean noNeedFixPortrait();
    
    public static native boolean needFixResolution();
    
    /**
     * The six String arguments are passed positionally; drawWaterMarkV2 below takes the same six
     * plus one flag.
     */
    public static native void drawWaterMark(String p0, String p1, String p2, String p3, String p4, String p5);
    
    public static native void drawWaterMarkV2(String p0, String p1, String p2, String p3, String p4, String p5, boolean p6);
    
    public static native void drawTimeWaterMark(String p0, String p1);
    
    public static native void logToFile(String p0, String p1, boolean p2);
    
    public static native void processImageWithLUT(String p0, String p1, String p2, float p3, String p4);
    
    public static native void ramPatcher(String p0);
    
    public static native void medianFilter(String p0, int p1, boolean p2, int p3, int p4, int p5);
    
    public static native void imageProcessing(String p0);
    
    public static native void flipImageHorizontal(String p0);
    
    public static native void patchLensProfile(int p0, int p1);
    
    public static native void patchProfile(int p0);
    
    public static native boolean needFixed();
    
    public static native void experimentalKeys(int p0);
    
    public static native int getFixResolution(int p0);
    
    public static native boolean needFixAWBGains();
    
    public static native boolean devSetting(String p0);
    
    /**
     * Positional arguments: ten Strings, then an int, then one more String, in that order.
     */
    public static native void newDevice(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, int p10, String p11);
    
    /**
     * Positional arguments: two Strings, two flags, five floats, two ints, three flags, two
     * Strings and a final int, seventeen in all.
     */
    public static native void newCamera(String p0, String p1, boolean p2, boolean p3, float p4, float p5, float p6, float p7, float p8, int p9, int p10, boolean p11, boolean p12, boolean p13, String p14, String p15, int p16);
    
    /**
     * Each config*Path method hands a single location to the native side; configLogPath alone also
     * takes a boolean.
     */
    public static native void configFilePath(String p0);
    
    public static native void configDatabasePath(String p0);
    
    public static native void configColorPath(String p0);
    
    public static native void configPreferencePath(String p0);
    
    public static native void configLogPath(String p0, boolean p1);
    
    public static native void onPreferenceChanged(String p0, String p1);
    
    public static native void setCachePath(String p0);
    
    public static native void downloadFilePath(String p0);
    
    public static native String getCameraID();
    
    public static native String getFilteredCameraIDs();
    
    /**
     * The getter/setter pairs here and below (camera ID, Gcam camera id, sensor id, SMode) all
     * cross into native code; the Java side caches none of these values.
     */
    public static native void setCameraID(String p0);
    
    public static native float getCameraMinimumFocusDistance();
    
    public static native int getHardwareLevel(int p0);
    
    public static native boolean isSupportRAW10();
    
    public static native boolean isSupportRAW16();
    
    public static native void setTimeZoneOffset(int p0);
    
    /**
     * Four flags and two ints go in and one int comes back; the meaning of the result is defined
     * natively.
     */
    public static native int mergeMethod(boolean p0, boolean p1, boolean p2, boolean p3, int p4, int p5);
    
    public static native boolean isLevel3Supported(boolean p0, String p1);
    
    public static native String getCameraIdBySensorSize(float p0, float p1);
    
    public static native int getGcamCameraId();
    
    public static native void setGcamCameraId(int p0);
    
    public static native boolean forceGetFocal();
    
    public static native String getFrontMainCameraId();
    
    public static native String getBackMainCameraId();
    
    public static native int getGcamSensorID(float p0, float p1, boolean p2, int p3);
    
    public static native void setDeviceId(String p0);
    
    public static native int getSensorId();
    
    public static native void setSensorId(int p0);
    
    public static native String getDeviceId();
    
    public static native boolean forceSingleExposure(boolean p0);
    
    public static native int getFixSpatialGainMap();
    
    public static native boolean skipCaptureResult();
    
    public static native int getNoiseModelID();
    
    public static native int preferenceImport(String p0, String p1);
    
    public static native float patchValueCorrect(String p0, float p1);
    
    public static native String patch(String p0, String p1);
    
    public static native void patchOne(String p0, float p1);
    
    public static native String getDefaultDeviceProperties();
    
    public static native int getDefaultDevice();
    
    public static native String getDevice(int p0);
    
    /**
     * Nine positional arguments, the last a double; newAwb and newColorTransform below follow the
     * same positional style with five and ten arguments.
     */
    public static native void newNoiseModel(String p0, int p1, String p2, String p3, int p4, float p5, int p6, int p7, double p8);
    
    public static native void newAwb(int p0, String p1, float p2, float p3, String p4);
    
    public static native void newColorTransform(int p0, String p1, String p2, float p3, float p4, float p5, float p6, float p7, int p8, String p9);
    
    public static native boolean isSupportLEVEL3();
    
    /**
     * The compute* readers take an int position or no argument and return one float each; no
     * bounds are checked on the Java side.
     */
    public static native float computeColorTransformEntryVal(int p0);
    
    public static native int getAWBEntryLen();
    
    public static native float computeAWBEntryBG(int p0);
    
    public static native float computeAWBEntryRG(int p0);
    
    public static native float computeAWBEntryGRGBRadio();
    
    public static native float computeNoiseModelEntryO(int p0);
    
    public static native float computeNoiseModelEntryS(int p0);
    
    /**
     * Returns a StringArray proxy; read it with size() and get(long) rather than converting it to
     * a Java array.
     */
    public static native StringArray getEntries(String p0);
    
    public static native String armToString(String p0);
    
    public static native String getDeviceInfo();
    
    public static native String getDeviceName();
    
    /**
     * Overload of the no-argument getDeviceName that also passes one String to the native side.
     */
    public static native String getDeviceName(String p0);
    
    public static native int getGcamAuxKey();
    
    public static native String parseGawb(String p0);
    
    public static native void setSMode(String p0);
    
    public static native int getSMode();
    
    public static native String getXiaoMi13UAperture();
    
    public static native String getShutterSpeed(double p0);
    
    public static native String parseCrashLog(String p0);
    
    public static native int test();
    
    public static native StringArray getExampleStringArray();
    
    public static native int testRunJS(String p0);
    
    /**
     * Proxy for a Go-side StringCollection, created only inside Agc around a refnum the native
     * side supplies.
     */
    private static final class proxyStringCollection implements Seq.Proxy, StringCollection {
        /**
         * Identifies the Go-side object; every native method on this proxy acts on the object it
         * names.
         */
        private final int refnum;
        
        /**
         * Bumps the Go-side reference count before returning refnum, so the object stays alive
         * while native code holds it.
         */
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        /**
         * Registers the proxy with Seq as soon as it is built, so the Go object's lifetime follows
         * this Java object.
         */
        proxyStringCollection(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        /**
         * Returns a StringCollection, which allows add calls to be chained.
         */
        @Override public native StringCollection add(String p0);
        
        /**
         * Takes a long index; valid positions run from 0 to size() - 1 as reported natively.
         */
        @Override public native String get(long p0);
        
        @Override public native long size();
    }
}
