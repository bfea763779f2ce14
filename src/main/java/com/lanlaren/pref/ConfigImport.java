/*
 * Lists the names of the files in the config folder in a dialog and, on a tap, replaces all
 * settings with those of the chosen file through ConfigLoader.importConfig, which shows its own
 * success or failure toast. When the folder is empty, missing or unreadable, only a toast naming
 * the folder appears.
 */
package com.lanlaren.pref;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.Toast;

/**
 * Click listener that lists the config files and imports the one chosen.
 */
public class ConfigImport implements Preference.OnPreferenceClickListener {
    private final Preference preference;

    public ConfigImport(Preference preference) {
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        final Context context = preference.getContext();
        final String[] files = FileLoader.customFiles(ConfigLoader.configFolder());
        if (files.length == 0) {
            Toast.makeText(context, "没有配置文件: " + ConfigLoader.configFolder(), Toast.LENGTH_SHORT).show();
            return true;
        }
        new AlertDialog.Builder(context)
                .setTitle(preference.getTitle())
                .setItems(files, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped position in the same array that filled the dialog,
                        // so files[which] is the shown name.
                        ConfigLoader.importConfig(context, files[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return true;
    }
}
