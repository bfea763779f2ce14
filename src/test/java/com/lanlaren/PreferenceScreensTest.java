/*
 * Opens CameraSettingsActivity with the intent extras the app uses to show a settings screen, then
 * checks the preference tree it builds. The checks cover key suffixes for a lens and a profile,
 * summaries filled from stored values with fallbacks, and intents that open sub-screens. They also
 * cover one entry per profile and per camera, lists filled from folders, and the camera details
 * grid. open and folder are public helpers for other tests. Screen, lens and profile ids are each
 * optional, and null leaves that extra off, as for the top-level screen.
 */
package com.lanlaren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.Globals;
import com.Utils.Pref;
import com.Utils.TestCameras;
import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceScreensTest {
    /** Opens the settings activity on a screen, the way the project's intents do. */
    public static CameraSettingsActivity open(String screen, String lensId, String profileId) {
        // pref_screen_extra chooses the screen, the lens and profile ids select the key suffixes,
        // and pref_screen_title becomes the activity title, checked as "Screen" below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingsActivity.class);
        if (screen != null) intent.putExtra("pref_screen_extra", screen);
        if (lensId != null) intent.putExtra("pref_lens_id", lensId);
        if (profileId != null) intent.putExtra("pref_profile_id", profileId);
        intent.putExtra("pref_screen_title", "Screen");
        // setup runs the activity through create, start and resume, so its fragment and views
        // exist on return.
        return Robolectric.buildActivity(CameraSettingsActivity.class, intent).setup().get();
    }

    /** A folder emptied, then holding the named files. */
    public static File folder(File folder, String... names) throws Exception {
        // mkdirs comes first because listFiles returns null for a folder that doesn't exist; old
        // files are then deleted so only the named ones remain.
        folder.mkdirs();
        for (File f : folder.listFiles()) f.delete();
        // createNewFile returns false if a file of that name is still there, so a stale file fails
        // the test here rather than later.
        for (String name : names) assertTrue(new File(folder, name).createNewFile());
        return folder;
    }

    @Test
    public void openingAScreenSuffixesKeysFillsSummariesAndAttachesIntents() {
        // Set beforehand so the test shows that opening the top screen clears it.
        Pref.needsRestart = true;
        CameraSettingsActivity top = open(null, null, null);
        assertTrue(top.canModifyPreferences);
        assertFalse(Pref.needsRestart);
        assertEquals("Screen", top.getTitle().toString());
        // The lens entry's intent reopens this activity on agc_lens_key with no lens id.
        Intent lens = top.fragment.findPreference("agc_lens_key").getIntent();
        assertEquals("agc_lens_key", lens.getStringExtra("pref_screen_extra"));
        assertNull(lens.getStringExtra("pref_lens_id"));

        Pref.setMenuValue("pref_lens_title_key", "Main");
        Pref.setMenuValue("lib_profile_title_key_p1_2", "Night");
        // On lens 2's default screen, the screen key gets the _2 suffix and modifying preferences
        // is off, unlike on the top screen.
        CameraSettingsActivity sub = open("agc_lens_default_key", "2", null);
        assertFalse(sub.canModifyPreferences);
        PreferenceFragment f = sub.fragment;
        assertEquals("agc_lens_default_key_2", f.getPreferenceScreen().getKey());
        // No plain pref_awb_key is left on the lens screen.
        assertNull(f.findPreference("pref_awb_key"));
        // the lens value is empty, so the summary falls back to the plain key's value
        assertEquals("Main", f.findPreference("pref_lens_title_key_2").getSummary().toString());
        Intent noise = f.findPreference("noise_model_screen").getIntent();
        assertEquals("noise_model_screen", noise.getStringExtra("pref_screen_extra"));
        // Intents from a lens screen carry its lens id on to the sub-screen.
        assertEquals("2", noise.getStringExtra("pref_lens_id"));

        // Lens 2 with profile 1 gives the _p1_2 suffix. The stored Night fills that title's
        // summary, and the show list reads 0 with nothing stored.
        PreferenceFragment profile = open("lib_group_default_key", "2", "1").fragment;
        assertEquals("Night", profile.findPreference("lib_profile_title_key_p1_2").getSummary().toString());
        assertEquals("0", ((ListPreference) profile.findPreference("lib_profile_show_key_p1_2")).getValue());
    }

    @Test
    public void patchProfileScreensAndTheirTitles() {
        // Four profiles give entries p0 to p3 and no p4.
        Pref.setMenuValue("pref_patch_profile_count_key", "4");
        // A stored title is split: the part before the gap becomes the entry's title and the rest
        // becomes its summary.
        Pref.setMenuValue("lib_profile_title_key_p1_0", "Night  Long exposures");
        PreferenceFragment f = open("lib_group_key", "0", null).fragment;
        // p0 has no stored title and shows Profile 1, so built-in names count from 1.
        assertEquals("Profile 1", f.findPreference("lib_group_key_p0").getTitle().toString());
        android.preference.Preference night = f.findPreference("lib_group_key_p1");
        assertEquals("Night", night.getTitle().toString());
        assertEquals("Long exposures", night.getSummary().toString());
        assertNull(f.findPreference("lib_group_key_p4"));
        Intent intent = night.getIntent();
        // Each profile entry opens lib_group_default_key with both ids, which is how a profile
        // screen gets a suffix such as _p1_0.
        assertEquals("lib_group_default_key", intent.getStringExtra("pref_screen_extra"));
        assertEquals("0", intent.getStringExtra("pref_lens_id"));
        assertEquals("1", intent.getStringExtra("pref_profile_id"));
        assertEquals(Res.layout.preference_with_margin, night.getLayoutResource());
        // no profile chosen yet: the first built-in entry
        assertEquals("Profile 1", f.findPreference("patch_profile_settings").getTitle().toString());

        // choosing a profile re-titles the profile entry: a stored title, else the built-in entry
        ((ListPreference) f.findPreference("patch_profile_key_0")).setValue("1");
        // Here the whole stored string is used, unsplit, both as the settings entry's title and as
        // the title preference's summary.
        assertEquals("Night  Long exposures", f.findPreference("patch_profile_settings").getTitle().toString());
        assertEquals("Night  Long exposures", f.findPreference("lib_profile_title_key_0").getSummary().toString());
        ((ListPreference) f.findPreference("patch_profile_key_0")).setValue("3");
        // Profile 3 has no stored title, so the built-in name uses its index plus one.
        assertEquals("Profile 4", f.findPreference("patch_profile_settings").getTitle().toString());
    }

    @Test
    public void lensScreenListsTheCamerasAndFollowsTheChosenIds() {
        TestCameras.addPhone();
        Pref.setMenuValue("pref_lens_title_key_3", "Zoom");
        PreferenceFragment f = open("agc_lens_key", null, null).fragment;
        // Zoom is focal length over sensor width against camera 0, shown to one decimal: camera 2
        // is 0.5 / 0.75 ≈ 0.67, giving 0.7x. The stored Zoom replaces camera 3's name in its
        // title.
        assertEquals("Wide (1.0x)", f.findPreference("agc_lens_key_0").getTitle().toString());
        assertEquals("Front (1.0x)", f.findPreference("agc_lens_key_1").getTitle().toString());
        assertEquals("Ultra Wide (0.7x)", f.findPreference("agc_lens_key_2").getTitle().toString());
        assertEquals("Zoom (5.0x)", f.findPreference("agc_lens_key_3").getTitle().toString());
        assertEquals("Camera ID: 3", f.findPreference("agc_lens_key_3").getSummary().toString());
        // an empty title is seeded from the camera and kept
        assertEquals("Ultra Wide", Pref.getStringValue("pref_lens_title_key_2"));
        // Slot 4 is built even though no camera 4 is registered: it is hidden, yet its intent
        // still targets lens 4's default screen.
        android.preference.Preference empty = f.findPreference("agc_lens_key_4");
        assertEquals(Res.layout.hide, empty.getLayoutResource());
        assertEquals("4", empty.getIntent().getStringExtra("pref_lens_id"));
        assertEquals("agc_lens_default_key", empty.getIntent().getStringExtra("pref_screen_extra"));
        MultiSelectListPreference ids = (MultiSelectListPreference) f.findPreference("pref_camera_id_list_key");
        // The id chooser uses camera names plus the id, so camera 3 is Tele here even though its
        // stored title is Zoom.
        assertEquals(Arrays.asList("Wide (ID = 0) (1.0x)", "Front (ID = 1) (1.0x)", "Ultra Wide (ID = 2) (0.7x)", "Tele (ID = 3) (5.0x)"),
                Arrays.asList(ids.getEntries()));
        assertArrayEquals(new CharSequence[]{"0", "1", "2", "3"}, ids.getEntryValues());

        // Changing the chosen ids re-lays the entries at once: 2, now left out, is hidden and 3
        // stays shown.
        ids.setValues(new HashSet<>(Arrays.asList("0", "3")));
        assertEquals(Res.layout.hide, f.findPreference("agc_lens_key_2").getLayoutResource());
        assertEquals(Res.layout.preference_with_margin, f.findPreference("agc_lens_key_3").getLayoutResource());
    }

    @Test
    public void watermarkLogosAndNoiseModelsComeFromTheirFolders() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        folder(new File(downloads, "AGC/logos"), "b.png", "a.png");
        ListPreference logos = (ListPreference) open("pref_watermark_key", null, null).fragment.findPreference("pref_watermark_logo_key");
        // the built-in logos in PostProcessTask's order, then the folder's
        assertEquals(Arrays.asList("AGC 87", "AGC 86", "AGC", "Leica"), Arrays.asList(logos.getEntries()).subList(0, 4));
        // Folder files follow the last built-in entry at index 20, sorted by name even though b
        // was created first. Built-ins use their index as value, and files use their name.
        assertEquals(Arrays.asList("POCO", "a.png", "b.png"), Arrays.asList(logos.getEntries()).subList(20, 23));
        assertEquals(Arrays.asList("20", "a.png", "b.png"), Arrays.asList(logos.getEntryValues()).subList(20, 23));

        folder(Globals.noiseFolder, "n.c");
        // Lens 1's noise list is each file in the noise folder, then Off with an empty value.
        ListPreference noise = (ListPreference) open("noise_model_screen", "1", null).fragment.findPreference("pref_noise_model_key_1");
        assertArrayEquals(new CharSequence[]{"n.c", "Off"}, noise.getEntries());
        assertArrayEquals(new CharSequence[]{"n.c", ""}, noise.getEntryValues());
    }

    @Test
    public void cameraInfoShowsTheLensDetails() {
        TestCameras.addPhone();
        Pref.setMenuValue("pref_lens_title_key_3", "Zoom");
        PreferenceFragment f = open("agc_lens_default_key", "3", null).fragment;
        // the grid in the shown list lays out all six details, two rows of three
        GridView grid = f.getView().findViewById(Res.id.agc_view);
        assertEquals(6, grid.getChildCount());
        View name = grid.getChildAt(0);
        assertEquals("Name", ((TextView) name.findViewById(Res.id.title)).getText().toString());
        assertEquals("Zoom", ((TextView) name.findViewById(Res.id.summary)).getText().toString());
        // Details are checked by position, so reordering the grid changes which child holds the
        // fourth and sixth values.
        assertEquals("15°", ((TextView) grid.getChildAt(3).findViewById(Res.id.summary)).getText().toString());
        assertEquals("--", ((TextView) grid.getChildAt(5).findViewById(Res.id.summary)).getText().toString());

        // a lens with no camera shows its name only
        f = open("agc_lens_default_key", "9", null).fragment;
        assertEquals(1, ((GridView) f.getView().findViewById(Res.id.agc_view)).getChildCount());
    }
}
