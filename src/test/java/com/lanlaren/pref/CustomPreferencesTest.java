/*
 * Robolectric tests of the custom-library settings screens, opened with PreferenceScreensTest.open
 * and filled with files through its folder helper. They cover list entries built from folder
 * contents, deletion through multi-select lists, copying picked documents into each folder, and
 * saving, importing and restoring XML configs of the app's shared preferences. The preferences and
 * folders are shared, so each test sets up the keys and files it reads.
 */
package com.lanlaren.pref;

import static com.lanlaren.PreferenceScreensTest.folder;
import static com.lanlaren.PreferenceScreensTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.Globals;
import com.Utils.Pref;
import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomPreferencesTest {
    /**
     * Handles both list kinds; any other preference type fails the cast.
     */
    private static CharSequence[] entries(PreferenceFragment f, String key) {
        Preference p = f.findPreference(key);
        return p instanceof ListPreference ? ((ListPreference) p).getEntries() : ((MultiSelectListPreference) p).getEntries();
    }

    /** What the preference's dialog does with a new value. */
    private static boolean change(Preference p, Object value) {
        return p.getOnPreferenceChangeListener().onPreferenceChange(p, value);
    }

    /**
     * Clicks as a user would, with the screen as parent, so the preference opens its dialog or
     * starts its activity.
     */
    private static void click(PreferenceFragment f, String key) {
        f.findPreference(key).performClick(f.getPreferenceScreen());
    }

    @Test
    public void listsAddTheFolderFilesAndChoosingAConfigImportsIt() throws Exception {
        // The files are made in reverse order to show that the entries come out sorted, after the
        // built-in entry.
        folder(Globals.libFolder, "b.so", "a.so");
        folder(Globals.lutFolder, "l.cube");
        folder(Globals.awbFolder, "w.txt");
        PreferenceFragment lens = open("agc_lens_default_key", "0", null).fragment;
        assertArrayEquals(new CharSequence[]{"Built-in", "a.so", "b.so"}, entries(lens, "pref_lib_key_0"));
        assertArrayEquals(new CharSequence[]{"l.cube"}, entries(lens, "lib_lut_key_0"));
        // The awb folder's files come first, then the built-in choices.
        assertArrayEquals(new CharSequence[]{"w.txt", "Off", "Built-in 1", "Built-in 2", "Neutral", "Warm", "Cool"}, entries(lens, "pref_awb_key_0"));
        // A file's entry value is its own name, while the built-ins use "0", "1" and "2" for their
        // numbered entries.
        assertArrayEquals(new CharSequence[]{"w.txt", "0", "1", "2", "Neutral", "Warm", "Cool"}, ((ListPreference) lens.findPreference("pref_awb_key_0")).getEntryValues());

        // The path is relative to external storage; the "cfg" folder made next is where saveConfig
        // writes.
        Pref.setMenuValue("pref_xml_path_key", "/cfg");
        Pref.setMenuValue("pref_watermark_title_key", "A");
        folder(new File(Environment.getExternalStorageDirectory(), "cfg"));
        assertTrue(ConfigLoader.saveConfig(Globals.getAppContext(), "a.xml"));
        // Changed after saving, so the import can be seen to bring back "A".
        Pref.setMenuValue("pref_watermark_title_key", "B");
        ListPreference xml = (ListPreference) open("custom_lib_setting_key", null, null).fragment.findPreference("pref_xml_key");
        assertArrayEquals(new CharSequence[]{"a.xml"}, xml.getEntries());
        // the choice imports the config and is not kept itself
        assertFalse(change(xml, "a.xml"));
        assertEquals("A", Pref.getStringValue("pref_watermark_title_key"));
        // Because the listener returned false, the chosen file name is never stored.
        assertEquals("", Pref.getStringValue("pref_xml_key"));
        // a missing file keeps the settings
        assertFalse(ConfigLoader.importConfig(Globals.getAppContext(), "gone.xml"));
        assertEquals("A", Pref.getStringValue("pref_watermark_title_key"));
    }

    @Test
    public void deletingRemovesOnlyTheChosenFiles() throws Exception {
        // Each of the four folders gets files "a" and "b".
        File[] folders = {Globals.libFolder, Globals.lutFolder, Globals.awbFolder, Globals.noiseFolder};
        for (File f : folders) folder(f, "a", "b");
        PreferenceFragment f = open("custom_lib_setting_key", null, null).fragment;
        String[] keys = {"pref_delete_lib_key", "pref_delete_lut_key", "pref_delete_awb_key", "pref_delete_noise_key"};
        for (int i = 0; i < keys.length; i++) {
            MultiSelectListPreference delete = (MultiSelectListPreference) f.findPreference(keys[i]);
            assertEquals("Delete", delete.getPositiveButtonText().toString());
            assertArrayEquals(new CharSequence[]{"a", "b"}, delete.getEntries());
            // An empty selection deletes nothing; both calls return false, so the selection itself
            // is never kept.
            assertFalse(change(delete, Collections.emptySet()));
            assertArrayEquals(new String[]{"a", "b"}, FileLoader.customFiles(folders[i]));
            assertFalse(change(delete, new HashSet<>(Collections.singleton("a"))));
            assertArrayEquals(new String[]{"b"}, FileLoader.customFiles(folders[i]));
            // The entries are rebuilt from the folder after a deletion.
            assertArrayEquals(new CharSequence[]{"b"}, delete.getEntries());
        }

        // through the dialog: a file deleted, then imported again, is not checked the next time
        folder(Globals.lutFolder, "a", "b");
        // Index 0 is "a", so "a" goes and "b" stays.
        deleteChecked("pref_delete_lut_key", 0);
        assertArrayEquals(new String[]{"b"}, FileLoader.customFiles(Globals.lutFolder));
        assertTrue(new File(Globals.lutFolder, "a").createNewFile());
        // Once "a" is back, the sorted entries are "a", "b"; checking index 1 deletes only "b",
        // which shows that "a" was not still checked from the earlier deletion.
        deleteChecked("pref_delete_lut_key", 1);
        assertArrayEquals(new String[]{"a"}, FileLoader.customFiles(Globals.lutFolder));
    }

    /**
     * Opens the screen again on each call, so the dialog's entries reflect the folder as it is
     * now.
     */
    private static void deleteChecked(String key, int entry) {
        click(open("custom_lib_setting_key", null, null).fragment, key);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(entry);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void importingCopiesThePickedFilesIntoEachFolder() throws Exception {
        CameraSettingsActivity activity = open("custom_lib_setting_key", null, null);
        ShadowActivity shadow = shadowOf(activity);
        File picked = folder(new File(activity.getCacheDir(), "picked"));
        // One picked name per import key; the upper-case ".CUBE" is still accepted for the lut
        // folder.
        String[][] cases = {{"pref_import_lib_key", "x.so"}, {"pref_import_lut_key", "x.CUBE"},
                {"pref_import_awb_key", "x.gawb"}, {"pref_import_noise_key", "x.c"}};
        File[] folders = {Globals.libFolder, Globals.lutFolder, Globals.awbFolder, Globals.noiseFolder};
        for (int i = 0; i < cases.length; i++) {
            folder(folders[i]);
            click(activity.fragment, cases[i][0]);
            // The picker arrives wrapped as EXTRA_INTENT inside the started intent.
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
            assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

            File good = new File(picked, cases[i][1]);
            try (FileWriter w = new FileWriter(good)) { w.write("data" + i); }
            // The clip also carries a .jpg; only the file whose type fits the folder is copied.
            File bad = new File(picked, "x.jpg");
            bad.createNewFile();
            ClipData clip = ClipData.newRawUri("files", Uri.fromFile(good));
            clip.addItem(new ClipData.Item(Uri.fromFile(bad)));
            Intent result = new Intent();
            result.setClipData(clip);
            // Delivers the pick to the screen's result handler, which copies the files.
            shadow.receiveResult(started.intent, Activity.RESULT_OK, result);
            assertArrayEquals(new String[]{cases[i][1]}, FileLoader.customFiles(folders[i]));
        }
        // a single pick comes as the data Uri; a cancelled pick copies nothing
        click(activity.fragment, "pref_import_noise_key");
        Intent started = shadow.getNextStartedActivityForResult().intent;
        // A cancelled result copies nothing even when it carries a data Uri.
        shadow.receiveResult(started, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(new File(picked, "x.c"))));
        assertEquals(1, FileLoader.customFiles(Globals.noiseFolder).length);
        File two = new File(picked, "y.c");
        two.createNewFile();
        click(activity.fragment, "pref_import_noise_key");
        started = shadow.getNextStartedActivityForResult().intent;
        // A pick without clip data is read from the intent's data Uri.
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(two)));
        assertArrayEquals(new String[]{"x.c", "y.c"}, FileLoader.customFiles(Globals.noiseFolder));
    }

    @Test
    public void savingAndImportingAConfig() throws Exception {
        Pref.setMenuValue("pref_xml_path_key", "/saved");
        File configs = folder(new File(Environment.getExternalStorageDirectory(), "saved"));
        PreferenceFragment f = open("custom_lib_setting_key", null, null).fragment;
        // The summary names the version that will be saved.
        assertEquals("Saves the settings of version 1.0", f.findPreference("pref_xml_save_key").getSummary().toString());

        Pref.setMenuValue("pref_watermark_title_key", "Saved");
        // the cameras in use come back too, though this screen has no camera list
        Pref.getAppSharedPreferences().edit().putStringSet("pref_camera_id_list_key", Collections.singleton("0")).commit();
        click(f, "pref_xml_save_key");
        // The saved name is "AGC_" plus the version plus ".xml".
        String name = "AGC_1.0.xml";
        assertTrue(new File(configs, name).isFile());
        assertArrayEquals(new CharSequence[]{name}, entries(f, "pref_xml_key"));

        Pref.setMenuValue("pref_watermark_title_key", "Changed");
        Pref.getAppSharedPreferences().edit().putStringSet("pref_camera_id_list_key", Collections.singleton("1")).commit();
        click(f, "pref_xml_import_key");
        // Clicking item 0, the saved file, imports it with no further button.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Saved", Pref.getStringValue("pref_watermark_title_key"));
        assertEquals(Collections.singleton("0"), Pref.getAppSharedPreferences().getStringSet("pref_camera_id_list_key", null));
    }

    @Test
    public void confirmingTheRestoreRestoresTheSavedConfiguration() {
        Pref.setMenuValue("pref_xml_path_key", "/restore");
        android.content.SharedPreferences prefs = Pref.getAppSharedPreferences();
        // One value of each stored type, plus a string with "<" and "&", which must survive the
        // round trip through XML.
        prefs.edit().putBoolean("b", true).putInt("i", 7).putLong("l", 1L << 40).putFloat("f", 1.5f)
                .putStringSet("s", new HashSet<>(Arrays.asList("0", "3"))).putString("t", "x < y & z").commit();
        PreferenceFragment f = open("custom_lib_setting_key", null, null).fragment;
        click(f, "pref_xml_save_key");
        // Changed after saving, including a new key that the restore must remove.
        prefs.edit().putBoolean("b", false).putString("t", "new").putString("added", "1").commit();

        click(f, "pref_config_restore_key");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button leaves the current values untouched.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("new", Pref.getStringValue("t"));
        click(f, "pref_config_restore_key");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("b", false));
        assertEquals(7, prefs.getInt("i", 0));
        assertEquals(1L << 40, prefs.getLong("l", 0));
        assertEquals(1.5f, prefs.getFloat("f", 0), 0);
        assertEquals(new HashSet<>(Arrays.asList("0", "3")), prefs.getStringSet("s", null));
        assertEquals("x < y & z", prefs.getString("t", null));
        // Keys absent from the saved config are removed, not kept.
        assertFalse(prefs.contains("added"));
    }
}
