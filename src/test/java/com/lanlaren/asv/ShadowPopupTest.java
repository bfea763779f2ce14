/*
 * Robolectric test of the dialog opened by ShadowPopup.showDialog. The dialog has a horizontal
 * list of five items, each with a ring that shows its value as a percentage of its range; a ruler
 * that edits the selected item; a centre seek bar with two labels; and a cancel button. The test
 * drives it only with synthetic touches and checks ring progress, whether an item shows its icon
 * or its number, and which activity a new dialog belongs to.
 */
package com.lanlaren.asv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanlaren.Res;
import com.lanlaren.widget.CenterSeekBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShadowPopupTest {
    /**
     * y stays fixed at 10; only x matters for the list, the ruler and the bar.
     */
    static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    /**
     * Runs the main-looper tasks due within the next second, so posted updates and animations
     * finish.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Progress is the value as a percentage of its range: 10 in 0..20 gives 50, 15 gives 75, 30 in
     * 0..80 gives 37.5.
     */
    static float ring(HorizontalListView list, int position) {
        return ((CircleProgressView) list.getChildAt(position).findViewById(Res.id.circle_view)).getProgress();
    }

    /**
     * Visibility of the view with that id inside the item at that position.
     */
    static int shown(HorizontalListView list, int position, int id) {
        return list.getChildAt(position).findViewById(id).getVisibility();
    }

    @Test
    public void fiveShadowsMiddleSelectedRulerWritesIntoSelectedTapSelectsAnother() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPopup.showDialog(activity);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        HorizontalListView list = dialog.findViewById(Res.id.agc_list_view);
        RulerView ruler = dialog.findViewById(Res.id.agc_agc_ruler);
        // All five items are laid out as children at once.
        assertEquals(5, list.getChildCount());
        // The middle one (10 in 0..20) is selected, at its initial value, so it shows its icon.
        assertEquals(50f, ring(list, 2), 0);
        assertEquals(0f, ring(list, 1), 0);
        assertEquals(View.VISIBLE, shown(list, 2, Res.id.agc_iv_thumb));
        // The ruler starts at the selected item's value.
        assertEquals(10f, ruler.getValue(), 0);

        // Dragging the ruler 5 steps to the left writes 15 into it, shown as a number.
        float step = 8 * activity.getResources().getDisplayMetrics().density;
        touch(ruler, MotionEvent.ACTION_DOWN, 5 * step);
        touch(ruler, MotionEvent.ACTION_MOVE, 0);
        touch(ruler, MotionEvent.ACTION_UP, 0);
        idle();
        assertEquals(75f, ring(list, 2), 0);
        assertEquals(View.GONE, shown(list, 2, Res.id.agc_iv_thumb));
        assertEquals("15", ((TextView) list.getChildAt(2).findViewById(Res.id.agc_tv_thumb)).getText().toString());

        // A tap on the last one (30 in 0..80) selects it and sets the ruler to it.
        View last = list.getChildAt(4);
        // The centre of the last item in the list's own coordinates; subtracting the scroll keeps
        // the touch on it even when the list has scrolled.
        float x = last.getLeft() + last.getWidth() / 2f - list.getScrollX();
        touch(list, MotionEvent.ACTION_DOWN, x);
        touch(list, MotionEvent.ACTION_UP, x);
        idle();
        assertEquals(37.5f, ring(list, 4), 0);
        // The item that is no longer selected drops to an empty ring.
        assertEquals(0f, ring(list, 2), 0);
        assertEquals(30f, ruler.getValue(), 0);
        touch(ruler, MotionEvent.ACTION_DOWN, 0);
        // A drag 10 units to the right lowers 30 to 20, a ring of 20 / 80 = 25.
        touch(ruler, MotionEvent.ACTION_MOVE, 10 * step);
        idle();
        assertEquals(25f, ring(list, 4), 0);

        // The centre bar's labels show where it is dragged.
        CenterSeekBar bar = dialog.findViewById(Res.id.agc_csb);
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.3f);
        // The expected text is the progress as Java prints a float, and both labels must show it.
        String shown = (float) bar.getProgress() + "";
        assertEquals(shown, ((TextView) dialog.findViewById(Res.id.tv_thumb_hint)).getText().toString());
        assertEquals(shown, ((TextView) dialog.findViewById(Res.id.tv_value)).getText().toString());
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.3f);

        dialog.findViewById(Res.id.agc_cancel).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // A new screen shows its own popup, though the old screen's was left open.
        ShadowPopup.showDialog(activity);
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPopup.showDialog(recreated);
        Dialog own = ShadowDialog.getLatestDialog();
        assertTrue(own.isShowing());
        // The dialog's context wraps the activity, so its base context is the activity it was
        // shown for.
        assertSame(recreated, ((android.content.ContextWrapper) own.getContext()).getBaseContext());
    }
}
