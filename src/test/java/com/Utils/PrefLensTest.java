/*
 * Checks how Lens and Pref resolve settings per camera, using the four cameras
 * TestCameras.addPhone registers. Lens.setAuxKey sets the current lens. Pref's aux lookups read
 * the key with that lens suffix, then fall back to the plain key, then to the caller's default.
 * Profile lookups put a profile suffix in front of the lens one. setUp registers the cameras and
 * resets the lens to 0 before each test.
 */
package com.Utils;

import static org.junit.Assert.assertEquals;

import android.hardware.camera2.CameraCharacteristics;

import com.lanlaren.Camera;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefLensTest {
    @Before
    public void setUp() {
        TestCameras.addPhone();
        Lens.setAuxKey(0);
    }

    @Test
    public void filteredLensesFollowTheChosenIds() {
        assertEquals(Arrays.asList("0", "1", "2", "3"), Arrays.asList(Lens.getFilteredCameraIDs().toArray()));

        // The set is stored as {3, 0}, yet the filtered list comes back as 0 then 3.
        Pref.getAppSharedPreferences().edit().putStringSet("pref_camera_id_list_key", new HashSet<>(Arrays.asList("3", "0"))).commit();

        List<Camera> cameras = Lens.getFilteredCameras();
        assertEquals(2, cameras.size());
        assertEquals("0", cameras.get(0).getId());
        assertEquals("3", cameras.get(1).getId());
        // The expected zooms match focal length over sensor width, taken against camera 0: (15 /
        // 4) / (6 / 8) = 3.75 / 0.75 = 5 for camera 3.
        assertEquals(1f, cameras.get(0).getZoomScale(), 0.001f);
        assertEquals(5f, cameras.get(1).getZoomScale(), 0.001f);
        assertEquals("Tele", cameras.get(1).getName());
        assertEquals(3, Lens.getAuxKey("3"));
        // Camera 1 is the only front-facing camera registered.
        assertEquals(1, Lens.getFrontCameraID());
    }

    @Test
    public void lensValueFallsBackToThePlainKey() {
        Pref.setMenuValue("pref_merge_key", 2);
        Pref.setMenuValue("pref_merge_key_3", 4);

        assertEquals(2, Pref.getAuxPrefIntValue("pref_merge_key"));
        Lens.setAuxKey(3);
        assertEquals(4, Pref.getAuxPrefIntValue("pref_merge_key"));
        assertEquals(7, Pref.getAuxPrefIntValue("pref_unset_key", 7));
    }

    @Test
    public void profileValueFallsBackThroughLensToPlainKey() {
        Lens.setAuxKey(2);
        Pref.setMenuValue("patch_profile_key_2", 1);
        Pref.setMenuValue("lib_lut_intensity_key", "0.3");
        // Lens 2 picks profile 1, but nothing is stored under the profile-suffixed key yet, so the
        // plain key's 0.3 comes back.
        assertEquals(0.3f, Pref.getAuxProfilePrefFloatValue("lib_lut_intensity_key", 1f), 0.001f);

        Pref.setAuxProfilePrefValue("lib_lut_intensity_key", "0.7");

        assertEquals("0.7", Pref.getStringValue("lib_lut_intensity_key_p1_2"));
        assertEquals(0.7f, Pref.getAuxProfilePrefFloatValue("lib_lut_intensity_key", 1f), 0.001f);
    }

    @Test
    public void menuValueReadsStringsBooleansAndDefaults() {
        Pref.getAppSharedPreferences().edit().putBoolean("pref_switch_key", true).putString("pref_text_key", "abc").commit();

        // A stored boolean true reads as 1. A string that isn't a number, and an absent key, both
        // give the default.
        assertEquals(1, Pref.MenuValue("pref_switch_key"));
        assertEquals(5, Pref.MenuValue("pref_text_key", 5));
        assertEquals(1, Pref.MenuValue("pref_ois_key", 1));
    }
}
