/*
 * Builds the popup list for a patch option button: up to three fixed patch modes, followed by one
 * entry per profile that is not marked hidden. Each item's value is its position offset by
 * `Pref.DEFAUT_PATCH_COUNT`, a shared static that `init` sets and the other methods read. That
 * offset lets a value be turned back into a profile number. A chosen value is saved under
 * `lib_patch_profile_key` and, for profiles, under a key tied to the current lens. The accessory
 * button and long-clicking a profile open `CameraSettingsActivity` for that profile's settings.
 */
package com.lanlaren.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.Globals;
import com.Utils.Lens;
import com.Utils.Pref;
import com.lanlaren.Patch;
import com.lanlaren.Preference;
import com.lanlaren.Res;
import com.lanlaren.Toast;
import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class PatchButton extends OptionButton {
    public PatchButton(Context context) {
        super(context);
        init(context);
    }

    public PatchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PatchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PatchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Returns the part of a stored profile title before the first double space. With no stored
     * title it falls back to the template with `%1$d` replaced by the 1-based number, so profile 0
     * shows "1".
     */
    private String getTitle(int i) {
        String profileTitle = Preference.getProfileTitle(i, Lens.getAuxKeyString());
        String defaultTitle = Res.getString("patch_profile_name").replace("%1$d", String.valueOf(i + 1));
        if (profileTitle != null && !profileTitle.isEmpty()) {
            return profileTitle.split("  ")[0];
        }
        return defaultTitle;
    }

    private void startCxk() {
        Intent intent = new Intent(getContext(), CameraSettingsActivity.class);
        intent.putExtra("pref_screen_is_first", true);
        intent.putExtra("pref_screen_title", Res.getString("custom_file_setting_title"));
        intent.putExtra("pref_screen_extra", "custom_lib_setting_key");
        getContext().startActivity(intent);
    }

    /**
     * Turns an item value into a profile number; values of the fixed modes map to profile 0. With
     * a count of 3, value 5 opens profile 2.
     */
    private void startPreference(int i) {
        int profile;
        if (i < Pref.DEFAUT_PATCH_COUNT) {
            profile = 0;
        } else {
            profile = i - Pref.DEFAUT_PATCH_COUNT;
        }
        Intent intent = new Intent(getContext(), CameraSettingsActivity.class);
        intent.putExtra("pref_screen_is_first", true);
        intent.putExtra("pref_screen_title", getTitle(profile));
        intent.putExtra("pref_screen_extra", "lib_group_default_key");
        intent.putExtra("pref_lens_id", String.valueOf(Lens.getAuxKey()));
        intent.putExtra("pref_profile_id", String.valueOf(profile));
        getContext().startActivity(intent);
    }

    @Override
    public void init(Context context) {
        int size;
        OptionButtonItem[] fixedItems = new OptionButtonItem[3];
        // Values 0 to 2 belong to these fixed modes, and their icon names end with the chosen logo
        // style.
        fixedItems[0] = new OptionButtonItem("agc_patch_disable_" + Pref.getStringValue("pref_patch_logos_key"), Pref.getStringValue("pref_top_patch_off_key"), 0);
        fixedItems[1] = new OptionButtonItem("agc_patch_ka_" + Pref.getStringValue("pref_patch_logos_key"), Pref.getStringValue("pref_top_patch_ka_key"), 1);
        fixedItems[2] = new OptionButtonItem("agc_patch_ka_day_" + Pref.getStringValue("pref_patch_logos_key"), Pref.getStringValue("pref_top_patch_kaday_key"), 2);
        if (Pref.MenuValue("pref_hide_top_patch_key") == 0) {
            this.items = new ArrayList(Arrays.asList(fixedItems));
            size = this.items.size();
        } else {
            this.items = new ArrayList();
            // The offset is 3 whether or not the fixed items are shown, so profile 0 always has
            // value 3 and saved selections keep their meaning.
            size = this.items.size() + 3;
        }
        // This must be set before the loop below, which builds item values from it, and before any
        // click handler reads it.
        Pref.DEFAUT_PATCH_COUNT = size;
        for (int profile = 0; profile < Patch.profileCount(); profile++) {
            if (Pref.getAuxPrefIntValue("lib_profile_show_key_p" + profile) == 0) {
                String icon;
                // Profile numbers from 255 up share a generic icon instead of a numbered one.
                if (profile >= 255) {
                    icon = "agc_lib_patcher";
                } else {
                    icon = "agc_patch_profile_" + (profile + 1) + "_" + Pref.getStringValue("pref_patch_logos_key");
                }
                this.items.add(new OptionButtonItem(icon, getTitle(profile), profile + Pref.DEFAUT_PATCH_COUNT));
            }
        }
        this.selectedIndex = Pref.MenuValue("lib_patch_profile_key");
        // If the saved selection is a profile whose show flag is nonzero, so it is missing from
        // the list, the selection falls back to the first item.
        if (Pref.getAuxPrefIntValue("lib_profile_show_key_p" + (this.selectedIndex - Pref.DEFAUT_PATCH_COUNT)) > 0) {
            this.selectedIndex = 0;
        }
        // The button shows as checked for any value other than 0.
        setChecked(this.selectedIndex > 0);
        super.init(context);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        super.onCheckedChanged(compoundButton, isChecked);
        setChecked(this.selectedIndex > 0);
    }

    @Override
    public void onClickAccessoryButton() {
        if (Pref.MenuValue("pref_lib_quick_setting_key") == 0) {
            startPreference(this.selectedIndex);
        } else {
            startCxk();
        }
        super.onClickAccessoryButton();
    }

    @Override
    public void onClickPopItem(int i) {
        // While this counter is positive, taps only show a toast, and neither the selection nor
        // the saved values change.
        if (unnamed.AGC.sHdr_process > 0) {
            Toast.show("d", Res.getString("hdr_processing"));
            return;
        }
        super.onClickPopItem(i);
        Pref.setMenuValue("lib_patch_profile_key", i);
        if (i >= Pref.DEFAUT_PATCH_COUNT) {
            // Profile choices are also stored per lens as a 0-based profile number.
            Pref.setMenuValue("patch_profile_key_" + Lens.getAuxKey(), i - Pref.DEFAUT_PATCH_COUNT);
        }
        setChecked(this.selectedIndex > 0);
        Globals.onRestart();
    }

    @Override
    public void onLongClickPopItem(int i) {
        // Long-click acts only on profile items: it opens the profile's settings and also selects
        // it. Fixed modes only reach the superclass.
        if (i >= Pref.DEFAUT_PATCH_COUNT) {
            startPreference(i);
            Pref.setMenuValue("lib_patch_profile_key", i);
            Pref.setMenuValue("patch_profile_key_" + Lens.getAuxKey(), i - Pref.DEFAUT_PATCH_COUNT);
            setChecked(this.selectedIndex > 0);
        }
        super.onLongClickPopItem(i);
    }
}
