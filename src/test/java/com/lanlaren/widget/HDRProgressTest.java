/*
 * Checks that an HDRProgress ring placed in a Robolectric activity takes its paint colors and
 * stroke width from the theme, and that the static calls AGC.sHdrProcessTime and
 * HDRProgress.updateProgress move it. After each static call the test idles the main looper before
 * reading progress. It also checks that an animated setProgress is clamped at its end value.
 */
package com.lanlaren.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Looper;
import android.util.TypedValue;

import com.lanlaren.asv.CircleProgressView;
import com.lanlaren.util.AgcUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AGC;

@RunWith(RobolectricTestRunner.class)
public class HDRProgressTest {
    /**
     * Reads a Paint field of the view by its field name through reflection, so the names passed
     * below must match the fields in CircleProgressView exactly or the lookup fails.
     */
    private static Paint paint(CircleProgressView view, String name) {
        return ReflectionHelpers.getField(view, name);
    }

    @Test
    public void ringFollowsHdrProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HDRProgress progress = new HDRProgress(activity);
        activity.setContentView(progress);
        TypedValue accent = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        assertEquals(accent.data, paint(progress, "progressPaint").getColor());
        assertEquals(0, paint(progress, "backgroundPaint").getColor());
        assertEquals(AgcUtil.dp2px(activity, 6), paint(progress, "progressPaint").getStrokeWidth(), 0);

        AGC.sHdrProcessTime(1);
        HDRProgress.updateProgress(0.456f);
        shadowOf(Looper.getMainLooper()).idle();
        // Progress 0.456 lands as 45, not 45.6, so progress is a whole percentage.
        assertEquals(45f, progress.getProgress(), 0);
        // The sweep follows the percentage on a full circle: 45 × 3.6 = 162 degrees.
        assertEquals(162f, progress.getSweepAngle(), 0);

        // A process time of zero resets the ring to 0 once the looper has run.
        AGC.sHdrProcessTime(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, progress.getProgress(), 0);

        HDRProgress.setClickEnabled(false);
        assertFalse(progress.isEnabled());

        // An animated change eases to its value, clamped to 100.
        progress.setProgress(150f, true);
        // 400 ms of simulated looper time is enough for the animation to reach its end value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(100f, progress.getProgress(), 0);
    }
}
