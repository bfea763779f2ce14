/*
 * Reads and writes string settings in the app's default SharedPreferences. Each getInstace call
 * builds a new wrapper around the application context, so it holds no activity.
 */
package com.lanlaren.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String values in the app's default preferences, where the settings keep the library values.
 */
public class SpUtils {
    private final SharedPreferences preferences;

    private SpUtils(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static SpUtils getInstace(Context context) {
        return new SpUtils(context);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void save(String key, String value) {
        // apply returns before the disk write, but a read right after already sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
