package com.velverex;

import android.content.Context;

import com.Globals;
import com.lanlaren.pref.ConfigLoader;

import java.io.File;

/**
 * The saved configuration: one config file named after the app version, written by save and read
 * back by restore.
 */
public class ConfigStorageUtils {
    private final Context context;

    private ConfigStorageUtils(Context context) {
        this.context = context;
    }

    public static ConfigStorageUtils getInstance(Context context) {
        return new ConfigStorageUtils(context.getApplicationContext());
    }

    public File getConfigFile() {
        return new File(ConfigLoader.configFolder(), "AGC_" + Globals.GcamVersion + ".xml");
    }

    public boolean save() {
        return ConfigLoader.saveConfig(context, getConfigFile().getName());
    }

    public boolean restore() {
        return ConfigLoader.importConfig(context, getConfigFile().getName());
    }
}
