/*
 * Checks the option lists CameraSettings builds for flash, focus, frame rate, microphone, timer
 * and video resolution, and how device features and the capture intent change them. Each test
 * builds its settings through settings() and compares option ids in order through ids().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    /**
     * Every test gets the same supported frame-rate set {30, 60}, and the varargs can mix
     * capability keys, focus keys, audio keys and registry flags.
     */
    private static CameraSettings settings(IntentType intent, Object... features) {
        return new CameraSettings(new FeatureSet(features), new CameraIntentSource(intent), new HashSet<>(Arrays.asList(30, 60)));
    }

    /**
     * Keeps the options in list order, so each assertion on ids also checks their ordering.
     */
    private static List<OptionId> ids(Setting setting) {
        List<OptionId> ids = new ArrayList<>();
        for (SettingOption option : setting.options) {
            ids.add(option.id);
        }
        return ids;
    }

    @Test
    public void listsWithoutFrontFlash() {
        CameraSettings s = settings(IntentType.PHOTO);

        assertEquals(Arrays.asList(OptionId.PHOTO_FLASH_OFF, OptionId.PHOTO_FLASH_AUTO, OptionId.PHOTO_FLASH_ON), ids(s.backPhotoFlash));
        assertEquals(Arrays.asList(OptionId.PHOTO_FLASH_OFF, OptionId.PHOTO_FLASH_ON), ids(s.frontPhotoFlash));
        // Without front flash support, both front flash settings share one title id, and the back
        // video flash has another.
        assertEquals(2132017654, s.frontPhotoFlash.titleId);
        assertEquals(2132017654, s.frontVideoFlash.titleId);
        assertEquals(2132017558, s.backVideoFlash.titleId);
        // Without INFINITY_FOCUS the autofocus list stops at these four entries.
        assertEquals(Arrays.asList(OptionId.AF_ON, OptionId.AF_OFF_NEAR, OptionId.AF_OFF_MEDIAN, OptionId.AF_OFF_FAR), ids(s.autoFocusWithInfinity));
        assertEquals(SettingType.AF, s.autoFocus.type);
        assertEquals(2, s.supportedFpsOptions.size());
        // For 60 fps the supported map holds an entry equal to the one in the static fpsOptions
        // table.
        assertEquals(CameraSettings.fpsOptions.get(OptionId.FPS_60), s.supportedFpsOptions.get(OptionId.FPS_60));
    }

    @Test
    public void listsWithFrontFlash() {
        // Turns on front flash support, the night-sight flag and infinity focus together.
        CameraSettings s = settings(IntentType.PHOTO, CapabilityKey.FRONT_FLASH_SUPPORT, FlagRegistry.catsharkEnabledRestart, FocusCapabilityKey.INFINITY_FOCUS);

        // The Auto option in the middle slot is replaced by the NS option.
        assertEquals(Arrays.asList(OptionId.PHOTO_FLASH_OFF, OptionId.PHOTO_FLASH_NS, OptionId.PHOTO_FLASH_ON), ids(s.frontPhotoFlash));
        assertEquals(2132017882, s.frontPhotoFlash.titleId);
        // Index 2 is PHOTO_FLASH_ON, whose label id is pinned for this configuration.
        assertEquals(2132017345, s.frontPhotoFlash.options.get(2).labelId);
        // The back flash is built before the features are known.
        assertEquals(Arrays.asList(OptionId.PHOTO_FLASH_OFF, OptionId.PHOTO_FLASH_AUTO, OptionId.PHOTO_FLASH_ON), ids(s.backPhotoFlash));
        // With front flash support, the front video flash takes the same title id as the back
        // video flash.
        assertEquals(2132017558, s.frontVideoFlash.titleId);
        // Infinity focus adds a fifth entry, AF_OFF_INFINITY, at index 4.
        assertEquals(OptionId.AF_OFF_INFINITY, s.autoFocusWithInfinity.options.get(4).id);
    }

    @Test
    public void frontFlashNightSightFollowsTheFlagAndTheIntent() {
        // Without the capability the NS variant still comes from the flag, with its own icons.
        CameraSettings flagOnly = settings(IntentType.PHOTO, FlagRegistry.catsharkEnabledRestart);
        assertEquals(Arrays.asList(OptionId.PHOTO_FLASH_OFF, OptionId.PHOTO_FLASH_NS, OptionId.PHOTO_FLASH_ON), ids(flagOnly.frontPhotoFlash));
        // Index 0 is the Off option, whose icon id is pinned for the flag-only case.
        assertEquals(2131232244, flagOnly.frontPhotoFlash.options.get(0).iconId);

        // An image-capture intent keeps Auto even when both the capability and the flag are
        // present.
        CameraSettings imageIntent = settings(IntentType.IMAGE_INTENT, CapabilityKey.FRONT_FLASH_SUPPORT, FlagRegistry.catsharkEnabledRestart);
        assertEquals(Arrays.asList(OptionId.PHOTO_FLASH_OFF, OptionId.PHOTO_FLASH_AUTO, OptionId.PHOTO_FLASH_ON), ids(imageIntent.frontPhotoFlash));
    }

    @Test
    public void microphone() {
        CameraSettings external = settings(IntentType.PHOTO, AudioCapabilityKey.EXTERNAL_MIC);
        // Passing true asks for the Bluetooth entry, and "Buds" becomes its label.
        Setting all = external.getMicrophone(true, "Buds");
        assertEquals(Arrays.asList(OptionId.MIC_INPUT_PHONE, OptionId.MIC_INPUT_EXT_WIRED, OptionId.MIC_INPUT_EXT_BLUETOOTH), ids(all));
        assertEquals("Buds", all.options.get(2).label);
        assertEquals(2132017807, all.titleId);
        // With false only the phone microphone remains, even though the external mic feature is
        // present.
        assertEquals(Arrays.asList(OptionId.MIC_INPUT_PHONE), ids(external.getMicrophone(false, "")));

        Setting plain = settings(IntentType.PHOTO).getMicrophone(true, "Buds");
        // Without EXTERNAL_MIC the list is wired first, then phone, and the Bluetooth argument
        // adds nothing.
        assertEquals(Arrays.asList(OptionId.MIC_INPUT_EXT_WIRED, OptionId.MIC_INPUT_PHONE), ids(plain));
        assertEquals(2132017519, plain.titleId);
    }

    @Test
    public void timer() {
        CameraSettings s = settings(IntentType.PHOTO);
        // Passing true inserts TIMER_AUTO right after the zero-second option.
        assertEquals(Arrays.asList(OptionId.TIMER_ZERO_SECONDS, OptionId.TIMER_AUTO, OptionId.TIMER_THREE_SECONDS, OptionId.TIMER_TEN_SECONDS), ids(s.getTimer(true)));
        assertEquals(Arrays.asList(OptionId.TIMER_ZERO_SECONDS, OptionId.TIMER_THREE_SECONDS, OptionId.TIMER_TEN_SECONDS), ids(s.getTimer(false)));
        assertEquals(SettingType.TIMER, s.getTimer(false).type);
    }

    @Test
    public void eightKVideoOptionComesFromTheResources() {
        Context context = RuntimeEnvironment.getApplication();
        // Index 2 of the video resolution list is expected to be the 8K entry.
        SettingOption eightK = settings(IntentType.PHOTO).videoResolution.options.get(2);

        assertEquals(OptionId.RES_4320P, eightK.id);
        assertEquals("8K", context.getString(eightK.labelId));
        assertNotEquals(0, eightK.iconId);
        // Context.getDrawable throws Resources.NotFoundException for an id that does not resolve,
        // so this call alone checks that the icon exists.
        context.getDrawable(eightK.iconId);
    }
}
