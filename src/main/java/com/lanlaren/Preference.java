/*
 * Sets up android.preference screens for per-lens and per-patch-profile settings in a
 * PreferenceFragment. updatePreference is the main entry point. It suffixes keys with the profile
 * and lens ids from the fragment arguments, then fills screen-specific lists such as lens slots,
 * watermark logos, noise models and profile screens. It then fills summaries and gives nested
 * screens intents that reopen CameraSettingsActivity with the same ids. updateSettingActivity puts
 * those ids from the activity intent into an argument bundle, which is where the other methods
 * read them. onSharedPreferenceChanged then keeps profile titles, the lens list and placeholder
 * summaries current, relying on the "_p<profile>_<lens>" key suffix and the "placeholder" extra
 * stored on EditTextPreferences.
 */
package com.lanlaren;

import agc.Agc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.PreferenceUpdate;
import android.preference.SwitchPreference;
import android.text.TextUtils;

import com.Globals;
import com.StringArrayKt;
import com.Utils.Lens;
import com.Utils.Pref;
import com.lanlaren.pref.FileLoader;
import com.lanlaren.util.AgcUtil;
import com.lanlaren.util.FileUtil;
import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;

import java.util.List;
import java.util.Set;

import nan.ren.G;

public class Preference {

    @Deprecated
    public static void addLensPreferences(PreferenceFragment prefFragment, android.preference.Preference[] preferences){
        // The fragment must contain a group with this key, since the result is used without a null
        // check.
        PreferenceGroup rootPrefGroup = (PreferenceGroup) prefFragment.findPreference("agc_lens_category_key");

        for (android.preference.Preference preference: preferences) {
            rootPrefGroup.addPreference(preference);
        }
    }

    /**
     * Looks up the user title under lib_profile_title_key_p<profile>_<lens> and falls back to the
     * localized default with the same suffix. For example, profile 2 and lens "0" read
     * lib_profile_title_key_p2_0. It relies on getStringValue returning a non-null string.
     */
    public static String getProfileTitle(int profileID, String lensID){
        String title = Pref.getStringValue("lib_profile_title_key_p" + profileID + "_" + lensID);
        if (!title.isEmpty()) return title;
        return Pref.getLocalizedString("lib_profile_default_title_key_p" + profileID + "_" + lensID);
    }

    private static SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(Globals.getAppContext());
    }

    /**
     * For each filtered camera id, inflates resId into the fragment again, takes the agc_lens_key
     * preference just added, retitles it and suffixes its whole subtree with the id. Slots stay
     * null when the resource has no such preference.
     */
    @Deprecated
    public static android.preference.Preference[] loadLensPreferences(PreferenceFragment prefFragment, int resId){
            String[] keys = Lens.getFilteredCameraIDs().toArray(new String[0]);
            android.preference.Preference[] prefs = new android.preference.Preference[keys.length];

            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                prefFragment.addPreferencesFromResource(resId);
                PreferenceGroup rootPrefGroup = (PreferenceGroup) prefFragment.findPreference("agc_lens_root_key");
                android.preference.Preference lensPreference = prefFragment.findPreference("agc_lens_key");

                if (lensPreference != null) {
                    lensPreference.setTitle("Len " + key);
                    lensPreference.setSummary(String.format(Res.getString("lens_summary"), key));
                    // The suffix is appended with no separator, so agc_lens_key with id "2"
                    // becomes agc_lens_key2.
                    updateKey(lensPreference, key);
                    // Detaching it lets the next inflation's findPreference return the new copy
                    // instead of this one.
                    rootPrefGroup.removePreference(lensPreference);
                    prefs[i] = lensPreference;
                }
            }
        return prefs;
    }

    /**
     * Handles one changed key on the shown fragment. A patch profile switch on a lens group screen
     * retitles its profile settings entry, and a change to the camera id list rebuilds the lens
     * screen. Any EditTextPreference with a stored placeholder gets its summary refilled.
     */
    public static void onSharedPreferenceChanged(PreferenceFragment prefFragment, SharedPreferences sharedPreferences, String key){
        String name;
        PreferenceScreen preferenceScreen = prefFragment.getPreferenceScreen();
        if (preferenceScreen != null) name = preferenceScreen.getKey();
        else name = "";
        // matches() needs the whole key to fit, so only a lens-only screen key such as
        // lib_group_key_0 qualifies. A key that also carries _p<n> does not.
        if (key.matches("patch_profile_key_\\d+$") && name.matches("lib_group_key_\\d+$")){
            String[] temp = key.split("_");
            // The trailing number of the changed key, e.g. "0" from patch_profile_key_0, is passed
            // as the lens argument of getProfileTitle.
            String profileID = temp[temp.length-1];
            android.preference.Preference pref = preferenceScreen.findPreference("patch_profile_settings");
            if (pref != null){
                int switchValue = Pref.MenuValue(key);
                // The selected menu value is the profile, so key patch_profile_key_0 with value 3
                // reads lib_profile_title_key_p3_0.
                String title = getProfileTitle(switchValue, profileID);
                if (title == null || title.isEmpty()){
                    String[] values = Res.getArray("patch_profile_entries");
                    // An index past the end of the default entries leaves the title as found,
                    // possibly empty.
                    if (switchValue < values.length)
                        title = values[switchValue];
                }
                pref.setTitle(title);
                // The title entry for this lens mirrors the chosen title as its summary.
                android.preference.Preference profileTitle = preferenceScreen.findPreference("lib_profile_title_key_"+profileID);
                if (profileTitle != null) profileTitle.setSummary(title);
            }
        }else if (key.equals("pref_camera_id_list_key")){
            updateLens(prefFragment);
        }

        android.preference.Preference pref = prefFragment.findPreference(key);
        if (pref instanceof EditTextPreference) {
            // The placeholder extra is only set by updatePreferenceSummary, so without that
            // earlier pass nothing is refreshed here. Every %s is replaced with the new value.
            String placeholder = pref.getExtras().getString("placeholder");
            if (!TextUtils.isEmpty(placeholder) && placeholder.contains("%s")) {
                pref.setSummary(placeholder.replace("%s", Pref.getStringValue(key)));
            }
        }

    }

    /**
     * Walks the tree depth-first, screens included, and calls update() on each leaf implementing
     * PreferenceUpdate. A group that also implements it is only descended into, never updated
     * itself.
     */
    public static void update(PreferenceGroup group) {
        if(group == null) return;
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            android.preference.Preference preference = group.getPreference(i);
            if (preference instanceof PreferenceGroup) {
                update((PreferenceGroup)preference);
            } else if (preference instanceof PreferenceUpdate) {
                ((PreferenceUpdate) preference).update();
            }
        }
    }

    @Deprecated
    private static void updateKey(android.preference.Preference preference, String keys) {
        if (preference == null) return;
        if (preference.getKey() != null) preference.setKey(preference.getKey() + keys);
        if (preference instanceof PreferenceGroup){
            PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
            for (int j = 0; j < preferenceGroup.getPreferenceCount(); j++) {
                android.preference.Preference preference1 = preferenceGroup.getPreference(j);
                updateKey(preference1, keys);
            }
        }
    }

    /**
     * For each of the 20 slot indexes, sets up the agc_lens_key_<aux> entry if it exists. Slots
     * whose camera is in the filtered id set get a title and summary, while the others get the
     * hide layout. Then the camera id multi-select list is filled with every available camera.
     */
    private static void updateLens(PreferenceFragment prefFragment){
        Set<String> lensIds = Lens.getFilteredCameraIDs();
        PreferenceGroup rootPrefGroup = (PreferenceGroup) prefFragment.findPreference("agc_lens_key");
        for (int i = 0; i < 20; i++) {
            android.preference.Preference lenPreference = prefFragment.findPreference("agc_lens_key_" + Lens.getAuxKeyString(i));
            if (lenPreference != null){
                Camera camera = Lens.getCamera(i);
                if (camera != null && lensIds.contains(camera.getId())){
                    lenPreference.setLayoutResource(Res.layout.preference_with_margin);
                    String title = Pref.getStringValue("pref_lens_title_key_"+i);

                    // An empty stored title is replaced by "Front" or the camera name and saved,
                    // so later calls read it back from preferences.
                    if (title.equals("")) {
                        if(camera.isFront()) title = "Front";
                        else title = camera.getName();
                        Pref.setMenuValue("pref_lens_title_key_"+i, title);
                    }
                    // The zoom is rounded to one decimal: 2.46 gives round(24.6) = 25, then 2.5,
                    // so the title reads e.g. "Wide (2.5x)".
                    lenPreference.setTitle(title+" ("+(float) (Math.round(camera.getZoomScale()*10.0)/10.0) +"x)");

                    lenPreference.setSummary(String.format(Res.getString("lens_summary"), camera.getId()));
                }else{
                    lenPreference.setLayoutResource(Res.layout.hide);
                }

                // Every slot found, shown or hidden, opens agc_lens_default_key with the slot
                // index rather than the camera id as lens id. Settings under it therefore get the
                // _<index> key suffix.
                Intent intent = new Intent(prefFragment.getActivity(), CameraSettingsActivity.class);
                intent.putExtra("pref_screen_extra", "agc_lens_default_key");
                intent.putExtra("pref_screen_title", lenPreference.getTitle());
                intent.putExtra("pref_lens_id", String.valueOf(i));
                lenPreference.setIntent(intent);
            }
        }
        List<Camera> camIDs = Lens.getAvailableLens();
        MultiSelectListPreference preference = (MultiSelectListPreference) prefFragment.findPreference("pref_camera_id_list_key");
        if (preference == null) return;
        // Entries and values are parallel arrays: index i describes camera i of the available
        // list.
        String[] entries = new String[camIDs.size()];
        String[] entryValues = new String[camIDs.size()];
        for (int i = 0; i < camIDs.size(); i++) {
            Camera camera = camIDs.get(i);
            if (camera == null) continue;
            String lensName;
            if(camera.isFront()) lensName = "Front";
            else lensName = camera.getName();
            // Front cameras always get "Front", so only a back camera with an empty name falls
            // back to its type.
            if (lensName.equals("")) lensName = camera.getType();

            float zoomScale = (float) (Math.round(camera.getZoomScale()*10.0)/10.0);

            // For example, a camera named "Wide" with id "2" at zoom 0.6 gives the entry "Wide (ID
            // = 2) (0.6x)" and the stored value "2".
            entries[i] = lensName + " (ID = " + camera.getId() + ")" + " ("+zoomScale+"x)";
            entryValues[i] = camera.getId();
        }
        preference.setEntries(entries);
        preference.setEntryValues(entryValues);
    }

    // Appends the profile and lens suffixes from the fragment arguments to the keys of the screen's preferences
    private static void updateLensAndConfigKey(PreferenceFragment prefFragment) {
        Bundle args = prefFragment.getArguments();
        if (args != null) {
            String keyParams = "";
            String profileId = args.getString("pref_profile_id");
            // The order is profile then lens: profile 1 and lens 2 give "_p1_2", lens 2 alone
            // gives "_2", and neither leaves every key unchanged.
            if (profileId != null) keyParams += "_p" + profileId;

            String lensId = args.getString("pref_lens_id");
            if (lensId != null) keyParams += "_" + lensId;

            if (!keyParams.isEmpty()){
                PreferenceScreen group = prefFragment.getPreferenceScreen();
                // The screen's key gets the suffix too, e.g. "lib_group_key" for lens 0 becomes
                // "lib_group_key_0", which the profile lookups read the lens id from.
                group.setKey(group.getKey() + keyParams);
                // Only direct children and the children of nested non-screen groups are passed on.
                // Deeper levels are not visited, and nested screens keep their own keys while
                // still having their dependencies suffixed.
                for (int i = 0; i < group.getPreferenceCount(); i++) {
                    android.preference.Preference preference = group.getPreference(i);
                    updatePreferenceKey(group, preference, keyParams);

                    if (preference instanceof PreferenceGroup && !(preference instanceof PreferenceScreen)){
                        PreferenceGroup preferenceCategory = (PreferenceGroup) preference;
                        for (int j = 0; j < preferenceCategory.getPreferenceCount(); j++) {
                            android.preference.Preference preference1 = preferenceCategory.getPreference(j);
                            updatePreferenceKey(preferenceCategory, preference1, keyParams);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces both entries and values with the list Agc.getEntries returns for the current key.
     * updatePreferenceKey calls this before suffixing, so the lookup uses the unsuffixed key. A
     * null or empty list leaves the XML entries in place.
     */
    private static void updateListPatchPreference(ListPreference pref){
        String[] values = StringArrayKt.toArray(Agc.getEntries(pref.getKey()));
        if (values == null || values.length == 0) return;
        pref.setEntries(values);
        pref.setEntryValues(values);
    }

    /**
     * Extends the noise model list of the current lens, or of lens 0 when no lens id argument is
     * set. The list key is already suffixed by then, e.g. pref_noise_model_key_0.
     */
    private static void updateNoiseModelPref(PreferenceFragment preferenceFragment){
        PreferenceScreen group = preferenceFragment.getPreferenceScreen();
        Bundle args = preferenceFragment.getArguments();
        String id = "0";
        if (args != null && args.getString("pref_lens_id") != null) id = args.getString("pref_lens_id");
        ListPreference pref = (ListPreference) group.findPreference("pref_noise_model_key_"+id);
        if (pref != null){
            CharSequence[] e = pref.getEntries();
            CharSequence[] v = pref.getEntryValues();
            String[] folder_list = FileLoader.customFiles(Globals.noiseFolder);
            // The custom file names found in the noise folder are passed to AgcUtil.concat ahead
            // of the existing items and serve as both entries and values.
            pref.setEntries(AgcUtil.concat(folder_list, e));
            pref.setEntryValues(AgcUtil.concat(folder_list, v));
        }
    }

    /**
     * Adds one child screen per patch profile, keyed lib_group_key_p<i>, each with an icon, a
     * title and an intent that opens lib_group_default_key with the lens and profile ids. Then it
     * retitles the profile settings entry from the profile chosen for this screen's lens.
     */
    private static void updatePatchConfigPref(PreferenceFragment prefFragment){
        PreferenceScreen group = prefFragment.getPreferenceScreen();
        for (int i = 0; i < Patch.profileCount(); i++) {
            PreferenceScreen profileScreen = prefFragment.getPreferenceManager().createPreferenceScreen(prefFragment.getContext());
            profileScreen.setLayoutResource(Res.layout.preference_with_margin);
            profileScreen.setKey("lib_group_key_p"+i);
            // The number shown is 1-based, so index 0 appears as profile 1.
            profileScreen.setTitle(Res.getString("patch_profile_name").replace("%1$d", String.valueOf(i+1)));
            String prefix = "agc_patch_profile_"+(i+1)+"_";
            // Indexes 15 and above share one icon. Lower ones use a numbered icon name with the
            // logo style setting appended, e.g. index 0 with style "x" gives
            // agc_patch_profile_1_x.
            if ((i >= 15)) prefix = "agc_lib_patcher";
            else prefix += Pref.getStringValue("pref_patch_logos_key");
            profileScreen.setIcon(Res.getDrawableID(prefix));

            group.addPreference(profileScreen);
            if (profileScreen != null) {
                String id = "0";
                Bundle args = prefFragment.getArguments();
                if (args != null && args.getString("pref_lens_id") != null) id = args.getString("pref_lens_id");
                String title = getProfileTitle(i, id);
                if (title != null && !title.isEmpty()){
                    // A stored title is split on two spaces: "Night  Low light" gives the title
                    // "Night" and the summary "Low light".
                    String[] temps = title.split("  ");
                    profileScreen.setTitle(temps[0]);
                    if (temps.length > 1) profileScreen.setSummary(temps[1]);
                }else{
                    profileScreen.setTitle(Res.getString("patch_profile_name").replace("%1$d", String.valueOf(i+1)));
                }
                Intent intent = new Intent(prefFragment.getActivity(), CameraSettingsActivity.class);
                intent.putExtra("pref_screen_extra", "lib_group_default_key");
                intent.putExtra("pref_screen_title", profileScreen.getTitle());
                intent.putExtra("pref_lens_id", id);
                intent.putExtra("pref_profile_id", String.valueOf(i));
                profileScreen.setIntent(intent);
            }
        }

        android.preference.Preference profileSettingsPreference = group.findPreference("patch_profile_settings");
        if (profileSettingsPreference != null){
            String key = group.getKey();
            String[] temps = key.split("_");
            // The last underscore segment of the screen key, e.g. "0" from lib_group_key_0,
            // selects patch_profile_key_0 and is used as the lens argument for the title lookup.
            String profileID = temps[temps.length-1];
            int switchValue = Pref.MenuValue("patch_profile_key_"+profileID);
            String title = getProfileTitle(switchValue, profileID);
            if (title == null || title.isEmpty()){
                String[] values = Res.getArray("patch_profile_entries");
                if (switchValue < values.length)
                    title = values[switchValue];
            }
            profileSettingsPreference.setTitle(title);
        }
    }

    public static void updatePreference(PreferenceFragment prefFragment) {
        // Update preference
        PreferenceScreen prefScreen = prefFragment.getPreferenceScreen();
        if (prefScreen != null) {
            prefScreen.setDependency(null);
            // Keys are suffixed before the checks below. The exact matches therefore hold only
            // when no id argument was given, while the prefix matches also accept suffixed keys
            // such as lib_group_key_0.
            updateLensAndConfigKey(prefFragment);

            if (prefScreen.getKey().equals("agc_lens_key"))
                updateLens(prefFragment);

            if (prefScreen.getKey().equals("pref_watermark_key"))
                updateWatermark(prefFragment);
            if (prefScreen.getKey().startsWith("noise_model_screen"))
                updateNoiseModelPref(prefFragment);
            if (prefScreen.getKey().startsWith("lib_group_key"))
                updatePatchConfigPref(prefFragment);

            G.updatePreference(prefFragment);

            // Summaries are filled after keys are suffixed, so values are read under the final
            // keys.
            updatePreferenceSummary(prefScreen);
        }

        // Update sub-screen
        // Attaches intents across the whole tree of the shown screen, so screens nested in a lens
        // or profile screen open with its ids.
        updatePreferenceScreen(prefFragment, prefScreen);
    }

    /**
     * Every preference, screens included, gets its dependency suffixed so it points at the
     * suffixed key of the preference it depends on. Non-screen preferences also get their own key
     * suffixed.
     */
    private static void updatePreferenceKey(PreferenceGroup group, android.preference.Preference preference, String keyParams) {
        String dependency = preference.getDependency();
        if (dependency != null && !dependency.isEmpty())
            preference.setDependency(dependency + keyParams);

        if (!(preference instanceof PreferenceScreen)){
            if(preference instanceof ListPreference){
                updateListPatchPreference((ListPreference) preference);
            }

            preference.setKey(preference.getKey()+keyParams);
            if (preference instanceof SwitchPreference){
                ((SwitchPreference)preference).setChecked(((SwitchPreference) preference).getSharedPreferences().getString(preference.getKey(), "0").equals("1"));
            }else{
                // Removing and re-adding attaches the preference again, so its value and
                // dependency are loaded under the new key.
                group.removePreference(preference);
                group.addPreference(preference);
            }
        }
    }

    /**
     * Recursively gives each PreferenceScreen in the tree that has no intent yet one opening
     * CameraSettingsActivity on that screen's key and title, forwarding the lens and profile ids
     * from the arguments. Lens slots and profile screens already carry intents and keep them.
     */
    private static void updatePreferenceScreen(PreferenceFragment prefFragment, android.preference.Preference preference) {
        if (preference == null) return;
        if(preference instanceof PreferenceGroup) {
            PreferenceGroup group = (PreferenceGroup)preference;
            if (group instanceof PreferenceScreen && group.getIntent() == null) {
                Intent intent = new Intent(prefFragment.getActivity(), CameraSettingsActivity.class);
                intent.putExtra("pref_screen_extra", group.getKey());
                intent.putExtra("pref_screen_title", group.getTitle());
                Bundle args = prefFragment.getArguments();
                if (args != null) {
                    if (args.getString("pref_lens_id") != null)
                        intent.putExtra("pref_lens_id", args.getString("pref_lens_id"));
                    if (args.getString("pref_profile_id") != null)
                        intent.putExtra("pref_profile_id", args.getString("pref_profile_id"));
                }
                group.setIntent(intent);
            }
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                updatePreferenceScreen(prefFragment, group.getPreference(i));
            }
        }
    }

    /**
     * For each EditTextPreference whose summary contains %s, stores the template as the
     * placeholder extra and fills in the value, then recurses into categories but not screens.
     * Keeping the template matters because the filled summary usually no longer contains %s.
     */
    private static void updatePreferenceSummary(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            android.preference.Preference preference = group.getPreference(i);
            if (preference instanceof EditTextPreference && preference.getSummary() != null) {
                String summary = preference.getSummary().toString();
                if (summary.contains("%s")) {
                    preference.getExtras().putString("placeholder", summary);
                    String value = Pref.getStringValue(preference.getKey());
                    if (TextUtils.isEmpty(value)) {
                        // An empty value falls back to the base key: foo_p1_2 loses "_2" to give
                        // foo_p1, then loses "_p1" to give foo.
                        value = Pref.getStringValue(preference.getKey().replaceAll("_\\d+$", "").replaceAll("_p\\d+$", ""));
                    }
                    preference.setSummary(summary.replace("%s", value));
                }
            } else if (preference instanceof PreferenceGroup && !(preference instanceof PreferenceScreen)) {
                updatePreferenceSummary((PreferenceGroup) preference);
            }
        }
    }

    /**
     * Returns whether the shown screen may change preferences, which is the intent's
     * pref_screen_is_first flag or true for the top screen.
     */
    public static boolean updateSettingActivity(Activity activity, Bundle args) {
        // Absent extras store null, which updateLensAndConfigKey treats as no id and so adds no
        // suffix.
        args.putString("pref_lens_id", activity.getIntent().getStringExtra("pref_lens_id"));
        args.putString("pref_profile_id", activity.getIntent().getStringExtra("pref_profile_id"));

        boolean canModifyPreferences = activity.getIntent()
                .getBooleanExtra("pref_screen_is_first", false);
        String xtra = activity.getIntent().getStringExtra("pref_screen_extra");
        // The top screen counts as the first screen and clears the pending restart flag
        boolean shouldShowRestartAlert =
                (xtra == null || xtra.isEmpty() || xtra.equals("prefscreen_top"));
        if (shouldShowRestartAlert) {
            canModifyPreferences = true;
            Pref.needsRestart = false;
        }
        return canModifyPreferences;
    }



    /**
     * Adds the file names in Download/AGC/logos on public external storage after the existing
     * watermark logo items, as both entries and values. A missing or empty folder leaves the list
     * unchanged.
     */
    private static void updateWatermark(PreferenceFragment prefFragment){
        PreferenceScreen group = prefFragment.getPreferenceScreen();
        ListPreference pref = (ListPreference) group.findPreference("pref_watermark_logo_key");
        if (pref != null){
            String watermarkFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ "/AGC";
            String[] folder_list = FileUtil.getFolderFiles(watermarkFolder+"/logos");
            if (folder_list != null && folder_list.length != 0){
                CharSequence[] e = pref.getEntries();
                CharSequence[] v = pref.getEntryValues();
                pref.setEntries(AgcUtil.concat(e, folder_list));
                pref.setEntryValues(AgcUtil.concat(v, folder_list));
            }
        }
    }
}
