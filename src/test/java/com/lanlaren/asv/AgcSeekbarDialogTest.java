/*
 * Drives ScaleImageView and the dialog it opens. The test covers press scaling and only one dialog
 * while it shows, and one CenterSeekBar row per chroma key, each starting at its stored value. It
 * also covers a drag that saves, save and cancel closing the dialog, and a recreated activity
 * getting its own dialog. touch sends one event at the given x with y fixed at 10, tap sends a
 * down then an up, and idle runs a second of main-looper time so animations and posted work
 * finish.
 */
package com.lanlaren.asv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Utils.Pref;
import com.lanlaren.R$id;
import com.lanlaren.Res;
import com.lanlaren.widget.CenterSeekBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgcSeekbarDialogTest {
    static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    static void idle() {
        // idleFor advances the looper clock, so delayed work due within that second also runs, not
        // only work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_UP, 10);
        idle();
    }

    @Test
    public void scaleButtonOpensOneBarPerKeyAndSavesADrag() {
        // Stored starting values: 1.5 for the a key and -2.5 for the b key.
        Pref.setMenuValue("lib_chroma_a_key", "1.5");
        Pref.setMenuValue("lib_chroma_b_key", "-2.5");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScaleImageView button = new ScaleImageView(activity);
        activity.setContentView(button);
        idle();
        // A press that is taken away from the button still brings it back to full size.
        touch(button, MotionEvent.ACTION_DOWN, 10);
        touch(button, MotionEvent.ACTION_CANCEL, 10);
        idle();
        assertEquals(1f, button.getScaleX(), 0);
        tap(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A second click while it shows keeps the one dialog.
        tap(button);
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // The dialog's list wraps its rows in one child, with one bar row per key.
        ViewGroup rows = (ViewGroup) ((ViewGroup) dialog.findViewById(Res.id.rv_list)).getChildAt(0);
        assertEquals(11, rows.getChildCount());
        // Position 2 (an "a" key) runs 0..2 and position 3 runs -3..3, each at its stored value.
        CenterSeekBar b = rows.getChildAt(3).findViewById(R$id.agc_csb);
        assertEquals(-2.5, b.getProgress(), 0);
        // Row 4 has nothing stored and starts at 0.
        assertEquals(0.0, ((CenterSeekBar) rows.getChildAt(4).findViewById(R$id.agc_csb)).getProgress(), 0);
        View row = rows.getChildAt(2);
        CenterSeekBar bar = row.findViewById(R$id.agc_csb);
        assertEquals(1.5, bar.getProgress(), 0);
        // The hint under each bar shows its preference key.
        assertEquals("lib_chroma_a_key", ((TextView) row.findViewById(R$id.tv_value_hint)).getText().toString());

        // A drag to 30% of the track: the label shows the library's corrected value, the
        // drag's end saves the raw one.
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.3f);
        // The thumb hint shows only while dragging and hides again on release.
        assertEquals(View.VISIBLE, row.findViewById(R$id.tv_thumb_hint).getVisibility());
        // Progress and label are checked separately: about 0.57 against a label of 0.6, so neither
        // can be derived from the other here.
        assertEquals(0.57, bar.getProgress(), 0.005);
        assertEquals("0.6", ((TextView) row.findViewById(R$id.tv_value)).getText().toString());
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.3f);
        assertEquals(View.INVISIBLE, row.findViewById(R$id.tv_thumb_hint).getVisibility());
        // Saved under the plain key as the double's default string, with no rounding.
        assertEquals(bar.getProgress() + "", Pref.getStringValue("lib_chroma_a_key"));

        dialog.findViewById(Res.id.agc_save).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // Closed, the next click builds a new dialog, which cancel closes.
        tap(button);
        Dialog next = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, next);
        next.findViewById(Res.id.agc_cancel).performClick();
        idle();
        assertFalse(next.isShowing());

        // A new camera screen shows its own dialog, though the old screen's was left open.
        tap(button);
        // The previous tap left the old screen's dialog open, and nothing closes it before the new
        // activity is built.
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        ScaleImageView again = new ScaleImageView(recreated);
        recreated.setContentView(again);
        idle();
        tap(again);
        Dialog own = ShadowDialog.getLatestDialog();
        assertTrue(own.isShowing());
        // The dialog's context wraps the new activity, not the old one, so the dialog belongs to
        // the screen that was tapped.
        assertSame(recreated, ((android.content.ContextWrapper) own.getContext()).getBaseContext());
    }
}
