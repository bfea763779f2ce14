/*
 * Checks the camera screen's option buttons from click to result. A click opens the shared popup
 * from Screen, and a tap on a grid position stores a preference, updates the checked state and may
 * restart the activity. Shot-mode posts on the shared EventBus change visibility. Each test starts
 * from Screen.start, which clears the shared popup. Values written with Pref stay for later
 * buttons in the same test, so settings read at construction are checked by building new buttons
 * after each setMenuValue.
 */
package com.lanlaren.widget;

import static com.lanlaren.widget.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.Utils.EventBus;
import com.Utils.Pref;
import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;
import com.lanlaren.AdvancedSettings;

import curry.Button.CxkButton;
import curry.Button.imageZeroLbutton;
import curry.Button.imageZeroRbutton;
import curry.Button.muteButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionButtonsTest {
    @Test
    public void muteButtonPickFlipsSoundsAndChecked() throws Exception {
        Activity a = start();
        // A fresh mute button is unchecked, which the steps below start from.
        muteButton b = add(a, new muteButton(a));
        assertFalse(b.isChecked());

        b.performClick();
        assertTrue(popup().isShowing());
        // Position 1 stores 1 under the sounds key, after which the button is checked and the
        // popup is closed, so the checked state follows the stored value.
        tap(1);
        assertEquals(1, Pref.MenuValue("pref_camera_sounds_key"));
        assertTrue(b.isChecked());
        assertFalse(popup().isShowing());

        Pref.setMenuValue("pref_mutebtn_show_key", 1);
        // The show key is checked on a newly built button, because it takes effect when a button
        // is constructed.
        assertEquals(View.GONE, new muteButton(a).getVisibility());
    }

    @Test
    public void hdrButtonPickStoresWhatTheRestartReadsAndRestarts() throws Exception {
        Activity a = start();
        add(a, new HdrButton(a)).performClick();
        tap(1);
        // The pick is read back through AdvancedSettings.getHdrNet, so the key the button writes
        // and the key that getter reads must stay the same.
        assertEquals(1, AdvancedSettings.getHdrNet());
        // restarted idles the main looper and reports whether the activity has been destroyed.
        assertTrue(restarted(a));
        assertTrue(new HdrButton(a).isChecked());

        // the options menu's switch writes the same key
        Pref.setMenuValue("pref_hdrnet_key", 0);
        // A new button reads the key when it is built, so 0 leaves it unchecked.
        assertFalse(new HdrButton(a).isChecked());
    }

    @Test
    public void hdrButtonShowsOnlyInPhotoPortraitAndLongExposureWhileAttached() throws Exception {
        Activity a = start();
        HdrButton b = add(a, new HdrButton(a));
        EventBus.getShared().post("shot_mode", "VIDEO");
        // VIDEO hides the button as INVISIBLE, which keeps its space in the layout, and
        // LONG_EXPOSURE shows it again.
        assertEquals(View.INVISIBLE, b.getVisibility());
        EventBus.getShared().post("shot_mode", "LONG_EXPOSURE");
        assertEquals(View.VISIBLE, b.getVisibility());

        ((ViewGroup) b.getParent()).removeView(b);
        // Once the button is detached, a VIDEO post leaves it VISIBLE, so it reacts to the bus
        // only while attached.
        EventBus.getShared().post("shot_mode", "VIDEO");
        assertEquals(View.VISIBLE, b.getVisibility());
    }

    @Test
    public void bottomBarButtonsTakeIconsAndVisibilityFromPositionAndHideKeys() throws Exception {
        Activity a = start();
        // With position "left" and the DIY hide key set, the left button carries the DIY icon and
        // is INVISIBLE, while the right one shows the watermark icon.
        Pref.setMenuValue("pref_btbarbtn_switch_position_key", "left");
        Pref.setMenuValue("pref_btbar_diybtn_hide_key", 1);
        imageZeroLbutton l = new imageZeroLbutton(a);
        imageZeroRbutton r = new imageZeroRbutton(a);
        assertEquals("agc_btbarbtn_diy", l.items.get(0).icon);
        assertEquals("agc_btbarbtn_watermark", r.items.get(0).icon);
        assertEquals(View.INVISIBLE, l.getVisibility());
        assertEquals(View.VISIBLE, r.getVisibility());

        // "follow" swaps the sides with the lens button
        Pref.setMenuValue("pref_btbarbtn_switch_position_key", "follow");
        // With the lens button at position 0, follow puts the watermark on the left and DIY on the
        // right, so the DIY hide key now hides the right button.
        Pref.setMenuValue("pref_lens_btn_pos_key", 0);
        assertEquals("agc_btbarbtn_watermark", new imageZeroLbutton(a).items.get(0).icon);
        r = new imageZeroRbutton(a);
        assertEquals("agc_btbarbtn_diy", r.items.get(0).icon);
        assertEquals(View.INVISIBLE, r.getVisibility());

        Pref.setMenuValue("pref_lib_directlib_show_key", 1);
        // A show key of 1 removes CxkButton from the layout with GONE.
        assertEquals(View.GONE, new CxkButton(a).getVisibility());
    }

    @Test
    public void bottomBarButtonsOpenTheirScreens() throws Exception {
        Activity a = start();
        Pref.setMenuValue("pref_btbarbtn_switch_position_key", "left");
        // Each bottom-bar button's popup launches CameraSettingsActivity at that button's own
        // screen key and title when position 1 is tapped.
        assertScreen(add(a, new imageZeroLbutton(a)), "diy_setting_key", "DIY patch settings");
        assertScreen(add(a, new imageZeroRbutton(a)), "pref_watermark_key", "Watermark");
        CxkButton cxk = add(a, new CxkButton(a));
        assertScreen(cxk, "custom_lib_setting_key", "Custom lib");
        // Opening the custom lib screen leaves CxkButton unchecked.
        assertFalse(cxk.isChecked());
    }

    /**
     * The three bottom-bar checks share this helper: click, tap position 1, then read the next
     * intent started from the button's context. The cast holds because every button here is built
     * with the activity.
     */
    private void assertScreen(OptionButton b, String screen, String title) throws Exception {
        b.performClick();
        tap(1);
        Intent intent = shadowOf((Activity) b.getContext()).getNextStartedActivity();
        assertEquals(CameraSettingsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(screen, intent.getStringExtra("pref_screen_extra"));
        assertEquals(title, intent.getStringExtra("pref_screen_title"));
    }

    @Test
    public void bottomBarButtonsHideByModeOnlyWithAutoHide() throws Exception {
        Activity a = start();
        imageZeroLbutton l = add(a, new imageZeroLbutton(a));
        imageZeroRbutton r = add(a, new imageZeroRbutton(a));
        EventBus.getShared().post("shot_mode", "VIDEO");
        // Without the autohide key, VIDEO leaves the bottom-bar buttons visible.
        assertEquals(View.VISIBLE, l.getVisibility());

        // With autohide on, VIDEO hides both sides and PORTRAIT shows them again.
        Pref.setMenuValue("pref_btbar_quickbtn_autohide_key", 1);
        EventBus.getShared().post("shot_mode", "VIDEO");
        assertEquals(View.INVISIBLE, l.getVisibility());
        assertEquals(View.INVISIBLE, r.getVisibility());
        EventBus.getShared().post("shot_mode", "PORTRAIT");
        assertEquals(View.VISIBLE, l.getVisibility());
        assertEquals(View.VISIBLE, r.getVisibility());
    }
}
