/*
 * Robolectric tests for the camera switch button and the camera list it shows, run against a fake
 * phone with four cameras. Each test starts from back camera "0" (aux key 0) in a bare activity.
 * The tests pick popup rows or press the button, then check the Lens state, the button's drawn
 * label and drawable, the outer click count, toasts and started intents. The
 * "pref_camera_switch_position_key" preference decides whether a click opens the popup or toggles
 * between front and back. The static HDR flag in AGC is the only state reset after each test.
 */
package com.lanlaren.asv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.Utils.Lens;
import com.Utils.Pref;
import com.Utils.TestCameras;
import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;

import agc.ShadowAgc;
import unnamed.AGC;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraSwitchTest {
    /**
     * Host for every view under test, built again in each setUp.
     */
    Activity activity;
    /**
     * Counts clicks that reach the listener set by popupButton; a pick that restarts for a back
     * lens leaves it at 0, a front pick patched in place adds 1.
     */
    int outerClicks;

    @Before
    public void setUp() {
        // Back "0" (main, 1x), front "1", back "2" (wide) and back "3" (tele, 5x).
        TestCameras.addPhone();
        // Lens is set through static calls, so each test starts from the back main camera whatever
        // the previous test picked.
        Lens.setAuxKey(0);
        Lens.setIsFront(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // sHdr_process is static, so without this reset the refusal tested in
        // popupPickIsRefusedWhileHdrProcessing would leak into later tests.
        AGC.sHdr_process = 0;
    }

    /**
     * Keeps the order of view.list, so the order assertions check the order of the rows and not
     * just their content.
     */
    static List<String> ids(CameraSwitchView view) {
        List<String> ids = new ArrayList<>();
        for (CameraMultipleModel item : view.list) ids.add(item.camera.getId());
        return ids;
    }

    /**
     * Draws the button onto a 200 x 200 bitmap and returns the last text the canvas shadow
     * recorded, or null if the button drew no text; an empty string means text was drawn but was
     * blank.
     */
    static String label(View button) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        button.draw(canvas);
        int count = shadowOf(canvas).getTextHistoryCount();
        return count == 0 ? null : shadowOf(canvas).getDrawnTextEvent(count - 1).text;
    }

    /** A button placed outside the viewfinder, so that it opens the popup. */
    CameraSwitchButton popupButton() {
        // "left" puts the button outside the viewfinder, where a click opens the popup instead of
        // toggling front and back.
        Pref.setMenuValue("pref_camera_switch_position_key", "left");
        CameraSwitchButton button = new CameraSwitchButton(activity, null);
        button.setOnClickListener(v -> outerClicks++);
        activity.setContentView(button);
        return button;
    }

    /** Clicks the button and picks the popup's row of that camera id. */
    PopupWindow pick(CameraSwitchButton button, String cameraId) {
        button.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof MultiplePopupWindow);
        CameraSwitchView view = (CameraSwitchView) popup.getContentView();
        ListView list = (ListView) view.findViewWithTag("agc_multiple_list_view");
        // Lets the ListView lay out its rows so that getChildAt finds them.
        shadowOf(Looper.getMainLooper()).idle();
        // The row's index in view.list is passed as both position and id; getChildAt(position)
        // works because all four rows are laid out at once.
        int position = ids(view).indexOf(cameraId);
        list.performItemClick(list.getChildAt(position), position, position);
        // Runs the work posted by the item click, such as dismissing the popup and updating the
        // button.
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    @Test
    public void viewfinderListHasBackLensesReversedThenFrontOnesAndItsSize() {
        CameraSwitchView view = new CameraSwitchView(activity, null);
        assertEquals(View.VISIBLE, view.getVisibility());
        // The back cameras "0", "2" and "3" come out in reverse order, and front "1" is left out.
        assertEquals(List.of("3", "2", "0"), ids(view));
        view.measure(0, 0);
        // One row is 50 dp; at Robolectric's default density of 1 that is 50 px, so three rows
        // measure 150 px high.
        int row = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        assertEquals(row, view.getMeasuredWidth());
        assertEquals(3 * row, view.getMeasuredHeight());
        // The constructor's true flag adds the front lens after the back ones.
        assertEquals(List.of("3", "2", "0", "1"), ids(new CameraSwitchView(activity, true)));

        // Placed elsewhere than the viewfinder, the list without front lenses is hidden.
        Pref.setMenuValue("pref_camera_switch_position_key", "left");
        assertEquals(View.GONE, new CameraSwitchView(activity, null).getVisibility());
    }

    @Test
    public void popupPickOfBackLensSetsAuxKeyAndRestarts() {
        CameraSwitchButton button = popupButton();
        assertEquals("1.0x", label(button));
        // Set to front first, so that the pick is shown to switch it back.
        Lens.setIsFront(true);
        PopupWindow popup = pick(button, "3");
        // The aux key becomes the picked camera id, 3.
        assertEquals(3, Lens.getAuxKey());
        // The restart is asked for a back lens.
        assertFalse(Lens.isFront());
        assertFalse(popup.isShowing());
        // The tele lens has no drawable and shows its zoom as text, and the pick never reaches the
        // outer listener.
        assertNull(button.getDrawable());
        assertEquals("5.0x", label(button));
        assertEquals(0, outerClicks);
    }

    @Test
    public void popupPickOfFrontLensPatchesInPlaceUnlessRestartIsSet() {
        // Stored as DEFAUT_PATCH_COUNT + 2; the pick of lens 1 records profile 2 for it.
        Pref.setMenuValue("lib_patch_profile_key", Pref.DEFAUT_PATCH_COUNT + 2);
        CameraSwitchButton button = popupButton();
        pick(button, "1");
        assertEquals(1, Lens.getAuxKey());
        assertEquals(Integer.valueOf(2), ShadowAgc.patchedLensProfiles.get(1));
        assertFalse(Lens.isFront());
        // A front pick shows an icon with an empty label and passes exactly one click to the outer
        // listener.
        assertNotNull(button.getDrawable());
        assertEquals("", label(button));
        assertEquals(1, outerClicks);

        // With the restart flag set, the front pick asks for a front restart and patches no
        // profile.
        Pref.setMenuValue("pref_switch_front_restart_key", 1);
        // Undoes the first pick so the second starts from the same state.
        Lens.setAuxKey(0);
        ShadowAgc.patchedLensProfiles.clear();
        pick(popupButton(), "1");
        assertTrue(Lens.isFront());
        assertTrue(ShadowAgc.patchedLensProfiles.isEmpty());
    }

    @Test
    public void popupPickIsRefusedWhileHdrProcessing() {
        // Any nonzero value refuses the pick: the key stays 0, the popup stays open and a toast
        // explains why.
        AGC.sHdr_process = 1;
        PopupWindow popup = pick(popupButton(), "3");
        assertEquals(0, Lens.getAuxKey());
        assertTrue(popup.isShowing());
        assertEquals("HDR Processing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void originalSwitchTogglesFrontAndBack() {
        // In the viewfinder (the default position) the button keeps the stock look.
        CameraSwitchButton button = new CameraSwitchButton(activity, null);
        List<Integer> seen = new ArrayList<>();
        // Records the aux key at the moment the outer listener runs: the first click sees 0 before
        // the key becomes 1, the second sees 1 before it goes back to 0.
        button.setOnClickListener(v -> seen.add(Lens.getAuxKey()));
        button.performClick();
        assertEquals(1, Lens.getAuxKey());
        assertNull(shadowOf(activity.getApplication()).getLatestPopupWindow());
        button.performClick();
        assertEquals(0, Lens.getAuxKey());
        // The outer listener still sees the lens being left.
        assertEquals(List.of(0, 1), seen);
        // In the stock look the button draws no text at all.
        assertNull(label(button));
    }

    @Test
    public void longPressOpensTheNoiseModelScreen() {
        // Lens 2 is chosen so the intent can be checked for id "2".
        Lens.setAuxKey(2);
        CameraSwitchButton button = new CameraSwitchButton(activity, null);
        activity.setContentView(button);
        // Attaches and lays out the button before it gets touches.
        shadowOf(Looper.getMainLooper()).idle();
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holding for a second goes past the platform's long-press timeout, so the long press
        // fires before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // the release is no click: the lens stays
        assertEquals(2, Lens.getAuxKey());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraSettingsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("noise_model_screen", intent.getStringExtra("pref_screen_extra"));
        assertEquals("Noise model", intent.getStringExtra("pref_screen_title"));
        assertEquals("2", intent.getStringExtra("pref_lens_id"));
        // The screen is opened as the first one, not from another settings screen.
        assertTrue(intent.getBooleanExtra("pref_screen_is_first", false));
    }
}
