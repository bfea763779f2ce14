/*
 * Exercises Patch and NoiseModels with the four test cameras registered, lens 2 current and three
 * built-in patch profiles, and reads results from ShadowAgc's recorded fields. The Patch tests
 * cover how a chosen profile number picks between the library's values, a built-in profile and the
 * lens's own, and which values are skipped. The NoiseModels tests cover which model is registered
 * for the current camera and what NR_Scale and NR_Offset then return.
 */
package com.lanlaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import agc.ShadowAgc;

import com.Globals;
import com.Utils.Lens;
import com.Utils.Pref;
import com.Utils.TestCameras;

import java.io.File;

import unnamed.AGC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatchNoiseTest {
    @Before
    public void setUp() {
        TestCameras.addPhone();
        Lens.setAuxKey(2);
        Pref.DEFAUT_PATCH_COUNT = 3;
    }

    @Test
    public void patchAllPicksLibraryBuiltInOrLensProfile() throws Exception {
        Patch.patchAll();
        assertEquals(-1, ShadowAgc.patchedProfile);

        Pref.setMenuValue("lib_patch_profile_key", 2);
        Patch.patchAll();
        assertEquals(2, ShadowAgc.patchedProfile);

        Pref.setMenuValue("lib_patch_profile_key", 5);
        Patch.patchAll();
        // 5 is past the three built-ins, so the lens profile path runs: an entry for lens 2 is
        // recorded and Patch_2.log is written.
        assertEquals(Integer.valueOf(2), ShadowAgc.patchedLensProfiles.get(2));
        assertEquals("Camera 2\n", LogTest.read("Patch_2.log"));
    }

    @Test
    public void patchSkipsOffAndEmpty() {
        Pref.setMenuValue("lib_sharpness_key_p1", "Off (as in library)");
        Pref.setMenuValue("lib_sharpness_key_p2_2", "1.5");

        // p1 holds the Off marker and p3 has nothing stored, so both return empty and add no Agc
        // entry; only the lens-2 value under p2 gets through.
        assertEquals("", Patch.patch("lib_sharpness_key", 1));
        assertEquals("", Patch.patch("lib_sharpness_key", 3));
        assertEquals("1.5 => 1.5", Patch.patch("lib_sharpness_key", 2));
        assertEquals(1, agc.Agc.getEntries("lib_sharpness_key").size());
        assertEquals(12, Patch.profileCount());
    }

    @SuppressWarnings("unchecked")
    private static final Pair<Float, Float>[] CFG = new Pair[]{new Pair<>(1f, 2f), new Pair<>(3f, 4f)};

    @Test
    public void numericModelIsRegisteredForTheLens() {
        Pref.setMenuValue("pref_noise_model_key_2", "3");
        Pref.setMenuValue("pref_iso_noise_key", 1);
        Pref.setMenuValue("pref_iso_noise_coeff_key_2", "0.5");

        NoiseModels.NoiseModelSelector(CFG);

        assertEquals(3, NoiseModels.noiseModelID);
        // Slot 0 holds the current lens id. Slot 2 holds the model file path, which is empty when
        // a numeric model is chosen.
        assertEquals("2", ShadowAgc.noiseModel[0]);
        assertEquals("", ShadowAgc.noiseModel[2]);
        assertEquals("1.0,2.0,3.0,4.0", ShadowAgc.noiseModel[3]);
        assertEquals(6400, ShadowAgc.noiseModel[6]);
        assertEquals(1.5f, NoiseModels.NR_Scale(9f, 1), 0.001f);
        assertEquals(2f, NoiseModels.NR_Offset(9f, 1), 0.001f);

        // the host's session on camera 3 chooses that camera's model
        Pref.setMenuValue("pref_noise_model_key_3", "4");
        // Handing AGC a session opened on camera 3 makes 3 the current camera, so
        // pref_noise_model_key_3 is read instead of the lens-2 key.
        AGC.setCameraCaptureSession(TestCameras.session(TestCameras.open("3")));
        NoiseModels.NoiseModelSelector(CFG);
        assertEquals(4, NoiseModels.noiseModelID);
        assertEquals("3", ShadowAgc.noiseModel[0]);
    }

    @Test
    public void modelFileIsFoundInTheNoiseFolderAndModelZeroKeepsInput() {
        NoiseModels.NoiseModelSelector(CFG);
        assertEquals(0, NoiseModels.noiseModelID);
        // With model 0, NR_Offset returns 9 for an input of 9, unchanged.
        assertEquals(9f, NoiseModels.NR_Offset(9f, 0), 0f);

        // a file chosen after model 0 replaces it
        Pref.setMenuValue("pref_noise_model_key", "mine.txt");
        NoiseModels.NoiseModelSelector(CFG);

        assertEquals(new File(Globals.noiseFolder, "mine.txt").getAbsolutePath(), ShadowAgc.noiseModel[2]);
        // The file name is looked up in Globals.noiseFolder. The numeric slot becomes -1, and
        // NR_Offset now returns 2 instead of its input.
        assertEquals(-1, ShadowAgc.noiseModel[1]);
        assertEquals(2f, NoiseModels.NR_Offset(9f, 0), 0f);
        assertTrue(new File(Globals.noiseFolder.getParentFile(), "noise").isDirectory());
    }
}
