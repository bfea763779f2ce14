package com.lanlaren.pref;

import android.preference.Preference;
import android.widget.Toast;

import com.velverex.ConfigStorageUtils;

/**
 * Click listener that saves the current settings to the config file.
 */
public class ConfigSave implements Preference.OnPreferenceClickListener {
    private final Preference preference;

    public ConfigSave(Preference preference) {
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        ConfigStorageUtils storage = ConfigStorageUtils.getInstance(preference.getContext());
        boolean saved = storage.save();
        Toast.makeText(preference.getContext(), (saved ? "配置已保存: " : "配置保存失败: ") + storage.getConfigFile(), Toast.LENGTH_SHORT).show();
        // The config list next to it now shows the new file.
        com.lanlaren.Preference.update(preference.getParent());
        return true;
    }
}
