package com;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.Utils.Lens;
import com.lanlaren.Log;

import java.io.File;

/**
 * App-wide state: the app context, the folders that imported files go into, and the values that
 * the capture hooks share.
 */
public class Globals {
    /** The camera activity in front, kept by the lifecycle callbacks below; onRestart recreates it. */
    private static Activity currentActivity;
    private static Application trackedApp;

    public static File awbFolder = folder("awb");
    public static File libFolder = folder("lib");
    public static File lutFolder = folder("lut");
    public static File noiseFolder = folder("noise");

    /** The host app's version name, shown in the settings. */
    public static String GcamVersion = versionName();
    /** The sensitivity of the last capture result. */
    public static int ISOsystem;
    public static double maxAnalogSens;

    public static Context getAppContext() {
        try {
            Application app = Log.getApplication();
            track(app);
            return app;
        } catch (Exception e) {
            return null;
        }
    }

    /** Follows the activities of the application, once per application. */
    private static synchronized void track(Application app) {
        if (app == null || app == trackedApp) return;
        trackedApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle bundle) { currentActivity = activity; }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
            @Override public void onActivityDestroyed(Activity activity) {
                if (activity == currentActivity) currentActivity = null;
            }
        });
    }

    /** A folder under the app's files, made when missing. */
    private static File folder(String name) {
        File folder = new File(getAppContext().getFilesDir(), name);
        folder.mkdirs();
        return folder;
    }

    private static String versionName() {
        try {
            Context context = getAppContext();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** Restarts the camera activity in front, so that a changed setting takes effect. */
    public static void onRestart() {
        if (currentActivity != null && !currentActivity.isFinishing()) currentActivity.recreate();
    }

    /** Restarts on the front lens when isFront is true, else on a back lens. */
    public static void onRestart(boolean isFront) {
        Lens.setIsFront(isFront);
        onRestart();
    }
}
