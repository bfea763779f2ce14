/*
 * Checks PatchButton: the entries it builds from profile preferences, what a pick stores, whether
 * it restarts the activity, and how a long press or the accessory button opens the profile
 * settings screen. Entries are compared as "value title icon" strings. Taps use position, which
 * finds an entry's popup position by its value, because hidden entries shift the positions.
 * AGC.sHdr_process is shared static state, so hdrDone clears it after every test.
 */
package com.lanlaren.widget;

import static com.lanlaren.widget.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Utils.Pref;
import com.lanlaren.widget.OptionButton.OptionButtonItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatchButtonTest {
    @After
    public void hdrDone() {
        unnamed.AGC.sHdr_process = 0;
    }

    private static List<String> entries(PatchButton b) {
        List<String> entries = new ArrayList<>();
        // Value, title and icon are joined with single spaces, so an empty title shows as two
        // spaces, as in "0  agc_patch_disable_".
        for (OptionButtonItem item : b.items) entries.add(item.value + " " + item.title + " " + item.icon);
        return entries;
    }

    /** The popup position of the entry with that value. */
    private static int position(PatchButton b, int value) {
        // Scans the entries in order; a value with no entry fails the test with that value as the
        // message.
        for (int i = 0; i < b.items.size(); i++) if (b.items.get(i).value == value) return i;
        throw new AssertionError(value);
    }

    @Test
    public void entriesAreTheFixedOnesAndOnePerShownProfile() throws Exception {
        Activity a = start();
        // With these settings the list holds the three fixed entries 0 to 2, profile 1 as value 3
        // and profile 3 as value 5, and no entry for value 4.
        Pref.setMenuValue("pref_patch_profile_count_key", 3);
        Pref.setMenuValue("pref_top_patch_ka_key", "KA");
        Pref.setMenuValue("lib_profile_show_key_p1_0", 1);
        // Only the text before the double space is used as the title, so "Night  long exposure"
        // shows as Night.
        Pref.setMenuValue("lib_profile_title_key_p2_0", "Night  long exposure");
        assertEquals(List.of("0  agc_patch_disable_", "1 KA agc_patch_ka_", "2  agc_patch_ka_day_",
                "3 Profile 1 agc_patch_profile_1_", "5 Night agc_patch_profile_3_"), entries(new PatchButton(a)));

        // hidden fixed entries keep the profiles' values; a hidden profile's selection falls back to 0
        Pref.setMenuValue("pref_hide_top_patch_key", 1);
        // The stored value 4 has no entry in the list, so selectedIndex is 0 and the button is
        // unchecked.
        Pref.setMenuValue("lib_patch_profile_key", 4);
        PatchButton b = new PatchButton(a);
        assertEquals(List.of("3 Profile 1 agc_patch_profile_1_", "5 Night agc_patch_profile_3_"), entries(b));
        assertEquals(0, b.selectedIndex);
        assertFalse(b.isChecked());
    }

    @Test
    public void aPickStoresTheProfileAndRestartsUnlessHdrIsProcessing() throws Exception {
        Activity a = start();
        PatchButton b = add(a, new PatchButton(a));
        b.performClick();
        tap(position(b, 5));
        // Picking value 5 stores 5 and also profile index 2, that is 5 minus 3, under the lens-0
        // key.
        assertEquals(5, Pref.MenuValue("lib_patch_profile_key"));
        assertEquals(2, Pref.MenuValue("patch_profile_key_0"));
        assertTrue(b.isChecked());
        assertTrue(restarted(a));

        a = start();
        // While HDR is processing, a pick shows a toast, keeps the stored 5 and does not restart
        // the activity.
        unnamed.AGC.sHdr_process = 1;
        b = add(a, new PatchButton(a));
        b.performClick();
        tap(position(b, 1));
        // The looper is idled so that any posted toast is shown before its text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("HDR processing, wait", ShadowToast.getTextOfLatestToast());
        assertEquals(5, Pref.MenuValue("lib_patch_profile_key"));
        assertFalse(restarted(a));
    }

    @Test
    public void aLongPressAndTheAccessoryButtonOpenTheProfileScreen() throws Exception {
        Activity a = start();
        PatchButton b = add(a, new PatchButton(a));
        b.performClick();
        longPress(position(b, 1));
        // A long press on fixed entry 1 starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());

        b.performClick();
        // A long press on value 4 stores it as a pick would, with profile index 1, and then opens
        // that profile's screen.
        longPress(position(b, 4));
        assertProfileScreen(a, "1", "Profile 2");
        assertEquals(4, Pref.MenuValue("lib_patch_profile_key"));
        assertEquals(1, Pref.MenuValue("patch_profile_key_0"));

        // the accessory button opens the selected profile, or the custom lib screen
        b = add(a, new PatchButton(a));
        b.performClick();
        popup().getContentView().findViewWithTag("agc_quick_settings_btn").performClick();
        assertProfileScreen(a, "1", "Profile 2");
        assertFalse(popup().isShowing());

        // With the quick-setting key at 1, the accessory button opens the custom lib screen
        // instead.
        Pref.setMenuValue("pref_lib_quick_setting_key", 1);
        b.performClick();
        popup().getContentView().findViewWithTag("agc_quick_settings_btn").performClick();
        assertEquals("custom_lib_setting_key", shadowOf(a).getNextStartedActivity().getStringExtra("pref_screen_extra"));
    }

    /**
     * The profile id and lens id are sent as strings. Lens "0" follows from Screen.start setting
     * aux key 0.
     */
    private static void assertProfileScreen(Activity a, String profile, String title) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("lib_group_default_key", intent.getStringExtra("pref_screen_extra"));
        assertEquals(profile, intent.getStringExtra("pref_profile_id"));
        assertEquals("0", intent.getStringExtra("pref_lens_id"));
        assertEquals(title, intent.getStringExtra("pref_screen_title"));
    }
}
