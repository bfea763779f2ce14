/*
 * Asks for confirmation in a dialog when the preference is clicked. Only the positive button
 * restores the stored configuration through ConfigStorageUtils for this activity and then shows a
 * toast asking the user to restart the app. The negative button has no listener, so cancelling
 * just closes the dialog.
 */
package com.velverex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.Toast;

/**
 *恢复配置
 */
public class ConfigRestore implements Preference.OnPreferenceClickListener {
    private final Activity activity;

    public ConfigRestore(Activity activity) {
            this.activity = activity;
        }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        new AlertDialog.Builder(activity)
                .setTitle("你确定恢复配置吗?")
                .setPositiveButton("确定",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ConfigStorageUtils.getInstance(activity).restore();
                        Toast.makeText(activity, "已恢复! 现在去App里重启应用使设置生效!",Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("取消",null).create().show();
        // The click counts as handled at once, before the user answers the dialog.
        return true;
    }

}
