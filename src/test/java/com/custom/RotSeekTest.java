/*
 * Drives the lut and shutter rotating wheels inside a real activity. show lays a wheel out at 100
 * x 600 px, drag sends a synthetic upward swipe and releases it, and draw renders one frame off
 * screen. Each test then checks what the wheel stored or handed on, and that drawing hides the
 * wheel once its feature is switched off.
 */
package com.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.Utils.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotSeekTest {
    /** Puts the wheel into an activity, 100 x 600 px, so it has its geometry. */
    static <T extends View> T show(T wheel) {
        // The wheel must have been built with an Activity context, or this cast fails.
        Activity activity = (Activity) wheel.getContext();
        activity.setContentView(wheel, new FrameLayout.LayoutParams(100, 600));
        // Idling runs layout, so the wheel has its size before any touch reaches it.
        shadowOf(Looper.getMainLooper()).idle();
        return wheel;
    }

    /** Drags the wheel up by the given steps of 20 px, then lets go. */
    static void drag(View wheel, int steps) {
        long now = SystemClock.uptimeMillis();
        // Starting at y 500 keeps a five-step drag, which ends at 400, inside the 600 px view.
        float y = 500;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 0; i < steps; i++) {
            y -= 20;
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, y, 0));
        // Idling lets motion that continues after release, such as a fling, run to its end before
        // progress is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void draw(View wheel) {
        // An off-screen bitmap of the same size is enough to run the drawing code; after each
        // draw, the tests expect visibility to follow the preference.
        wheel.draw(new Canvas(Bitmap.createBitmap(100, 600, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void lutWheelStartsAtStoredIntensityStoresTheNewOneAndHidesWithoutLut() {
        Pref.setMenuValue("lib_lut_intensity_key", "0.3");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.custom.lut.RotSeek wheel = show(new com.custom.lut.RotSeek(activity, null));
        // The stored 0.3 shows as progress 3, one step per tenth.
        assertEquals(3, wheel.getProgress());

        // A drag of 5 x 20 px ends in a fling that moves further on and stores its stop.
        drag(wheel, 5);
        // Only a lower bound is checked, since how far the fling carries is not fixed here.
        assertTrue(wheel.getProgress() > 5);
        assertEquals(wheel.GetCurrentString(), Pref.getAuxProfilePrefStringValue("lib_lut_intensity_key"));

        Pref.setMenuValue("lib_lut_key", "film.cube");
        draw(wheel);
        assertEquals(View.VISIBLE, wheel.getVisibility());
        Pref.setMenuValue("lib_lut_key", "OFF");
        draw(wheel);
        assertEquals(View.GONE, wheel.getVisibility());
    }

    @Test
    public void shutterWheelHandsEachPositionToSliderAndHidesWhenOff() {
        Pref.setMenuValue("pref_shutter_key", 1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.custom.shutter.RotSeek wheel = show(new com.custom.shutter.RotSeek(activity, null));
        assertEquals(0, slider.shutterSeek);

        drag(wheel, 5);
        assertNotEquals(0, wheel.getProgress());
        // slider.shutterSeek is a static field that the wheel sets to its own progress.
        assertEquals(wheel.getProgress(), slider.shutterSeek);
        draw(wheel);
        assertEquals(View.VISIBLE, wheel.getVisibility());
        Pref.setMenuValue("pref_shutter_key", 0);
        draw(wheel);
        assertEquals(View.GONE, wheel.getVisibility());
    }
}
