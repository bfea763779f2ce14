/*
 * Tests OptionWindow.showUp directly with two items whose values, 0 and 4, differ from their
 * positions, 0 and 1, so each recorded call shows whether the window reports a value or a
 * position. Calls writes every listener callback as a string, in order, which lets a test assert
 * the exact sequence, such as a pick followed by the dismiss it causes. One test also checks that
 * a second button reuses the same popup instance.
 */
package com.lanlaren.widget;

import static com.lanlaren.widget.Screen.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.Utils.Pref;
import com.lanlaren.widget.OptionButton.OptionButtonItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptionWindowTest {
    /** What the popup reports, in order. */
    static class Calls implements OptionWindow.OnPopItemClickListener {
        final List<String> calls = new ArrayList<>();
        public void onClickPopItem(int value) { calls.add("pick " + value); }
        public void onLongClickPopItem(int value) { calls.add("long " + value); }
        public void onDismiss() { calls.add("dismiss"); }
        public void onClickAccessoryButton() { calls.add("accessory"); }
    }

    /**
     * Picking position 1 therefore reports value 4, and position 0 reports value 0.
     */
    private static final List<OptionButtonItem> ITEMS = Arrays.asList(
            new OptionButtonItem("agc_hdrnet_off", "Off", 0),
            new OptionButtonItem("agc_hdrnet", "On", 4));

    /**
     * An item counts as highlighted when its agc_tv child is selected. The view is fetched fresh
     * from the adapter, so it reflects the current selection.
     */
    private static boolean highlighted(int position) throws Exception {
        return item(position).findViewWithTag("agc_tv").isSelected();
    }

    @Test
    public void aTapOnAnotherValueReportsItAndCloses() throws Exception {
        Activity a = start();
        Calls calls = new Calls();
        // The selected value 4 belongs to position 1, so that item starts highlighted.
        OptionWindow.showUp(add(a, new View(a)), ITEMS, 4, calls);
        assertTrue(highlighted(1));
        assertFalse(highlighted(0));

        // the selected value does nothing
        tap(1);
        assertTrue(popup().isShowing());
        assertEquals(List.of(), calls.calls);

        tap(0);
        // Tapping value 0 reports the pick before the dismiss. After the popup closes, the adapter
        // highlights position 0.
        assertEquals(List.of("pick 0", "dismiss"), calls.calls);
        assertFalse(popup().isShowing());
        assertTrue(highlighted(0));
    }

    @Test
    public void aLongPressReportsWithoutSelecting() throws Exception {
        Activity a = start();
        Calls calls = new Calls();
        OptionWindow.showUp(add(a, new View(a)), ITEMS, 0, calls);
        longPress(1);
        // A long press on position 1 reports its value 4 and dismisses the popup, but the
        // highlight stays on position 0, so a long press does not change the selection.
        assertEquals(List.of("long 4", "dismiss"), calls.calls);
        assertFalse(popup().isShowing());
        assertTrue(highlighted(0));
    }

    @Test
    public void onePopupServesTheButtonThatOpenedItLast() throws Exception {
        Activity a = start();
        muteButton(a).performClick();
        OptionWindow first = popup();
        HdrButton hdr = add(a, new HdrButton(a));
        hdr.performClick();
        // The second button gets the same OptionWindow instance, and its items replace the mute
        // button's, as item 1's "Hdrnet" label shows.
        assertSame(first, popup());
        assertEquals("Hdrnet", ((android.widget.TextView) item(1).findViewWithTag("agc_option_tv")).getText().toString());

        tap(1);
        // The tap reaches only the HDR button's listener: pref_hdrnet_key changes and the sounds
        // key stays 0.
        assertEquals(1, Pref.MenuValue("pref_hdrnet_key"));
        assertEquals(0, Pref.MenuValue("pref_camera_sounds_key"));
    }

    private static curry.Button.muteButton muteButton(Activity a) {
        return add(a, new curry.Button.muteButton(a));
    }

    @Test
    public void theAccessoryButtonFollowsTheMenuKeys() throws Exception {
        Activity a = start();
        Calls calls = new Calls();
        OptionWindow.showUp(add(a, new View(a)), ITEMS, 0, calls);
        // The accessory button is found by its tag in the popup's content view.
        Button accessory = popup().getContentView().findViewWithTag("agc_quick_settings_btn");
        assertEquals("Quick settings", accessory.getText().toString());
        assertEquals(View.VISIBLE, accessory.getVisibility());
        accessory.performClick();
        // Clicking it reports only accessory, with no dismiss.
        assertEquals(List.of("accessory"), calls.calls);

        // read again when a new camera screen opens the popup
        Activity b = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // With both quick-setting keys at 1, the button is labelled Lib settings and is GONE.
        Pref.setMenuValue("pref_lib_quick_setting_key", 1);
        Pref.setMenuValue("pref_lib_quickbtn_show_key", 1);
        OptionWindow.showUp(add(b, new View(b)), ITEMS, 0, calls);
        accessory = popup().getContentView().findViewWithTag("agc_quick_settings_btn");
        assertEquals("Lib settings", accessory.getText().toString());
        assertEquals(View.GONE, accessory.getVisibility());
    }
}
