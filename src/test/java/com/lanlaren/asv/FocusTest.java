/*
 * Robolectric test of the manual-focus button and its ruler view. Tapping the button toggles the
 * stored "pref_manual_focus_enabled" flag and the FocusView's visibility, and logs under the tag
 * "AGC" an "input tap" command at a point set by screen size, navigation bar and rotation. With an
 * HdrPlusSession set on AGC, a ruler drag writes a focus distance and AF off into its request. The
 * static AGC.hdrPlusSession is cleared after the test.
 */
package com.lanlaren.asv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.Utils.Pref;

import unnamed.AGC;
import unnamed.CaptureRequestBuilder;
import unnamed.HdrPlusSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FocusTest {
    @After
    public void tearDown() {
        // Clears the static session so later tests do not write into this test's request.
        AGC.hdrPlusSession = null;
    }

    /**
     * y stays fixed at 10, since only horizontal movement matters for the button and the ruler.
     */
    static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    /**
     * Down and up at the same point, then idling, so that the posted click handler runs.
     */
    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_UP, 10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the last "TouchPoint" message logged under "AGC", or null if there is none.
     */
    static String lastTap() {
        String tap = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AGC"))
            if (item.msg.startsWith("TouchPoint")) tap = item.msg;
        return tap;
    }

    @Test
    public void focusButtonShowsTheRulerWhoseValueReachesTheRequest() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        parent.setOrientation(LinearLayout.VERTICAL);
        FocusButton button = new FocusButton(activity);
        FocusView focusView = new FocusView(activity);
        focusView.setTag("FocusView");
        parent.addView(button);
        parent.addView(focusView, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100));
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MF", button.getText().toString());
        assertEquals(View.INVISIBLE, focusView.getVisibility());

        tap(button);
        // The first tap turns manual focus on.
        assertEquals(1, Pref.MenuValue("pref_manual_focus_enabled"));
        assertEquals(View.VISIBLE, focusView.getVisibility());
        // The centre of the 320 x 470 screen, above the 48 px navigation bar.
        assertEquals("TouchPoint input tap 160 187", lastTap());

        // A drag of 50 steps to the left sets the ruler to 50: a distance of 8 in the request.
        CaptureRequestBuilder request = new CaptureRequestBuilder(null);
        AGC.hdrPlusSession = new HdrPlusSession(request);
        View ruler = focusView.findViewWithTag("agc_ruler");
        // One ruler unit is 8 dp; starting at 50 units and dragging to 0 moves the ruler 50 units.
        float step = 8 * activity.getResources().getDisplayMetrics().density;
        touch(ruler, MotionEvent.ACTION_DOWN, 50 * step);
        touch(ruler, MotionEvent.ACTION_MOVE, 0);
        touch(ruler, MotionEvent.ACTION_UP, 0);
        // The delta of 0 asks for an exact match.
        assertEquals(8f, request.get(CaptureRequest.LENS_FOCUS_DISTANCE), 0);
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AF_MODE_OFF), request.get(CaptureRequest.CONTROL_AF_MODE));

        tap(button);
        assertEquals(0, Pref.MenuValue("pref_manual_focus_enabled"));
        assertEquals(View.INVISIBLE, focusView.getVisibility());

        // Turned to 270 degrees the bar is on the left, to 90 on the right.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        // Runs the tap again after the rotation change: at 270 degrees x is 160 + 48 = 208, at 90
        // degrees 160 - 48 = 112, and y is the plain centre, 470 / 2 = 235; upright, y was 235 -
        // 48 = 187.
        FocusView.execCommands(activity);
        assertEquals("TouchPoint input tap 208 235", lastTap());
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        FocusView.execCommands(activity);
        assertEquals("TouchPoint input tap 112 235", lastTap());

        // Each tap's shell ends once it has the command.
        long end = System.currentTimeMillis() + 10000;
        while (ProcessHandle.current().children().count() > 0 && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(0, ProcessHandle.current().children().count());
    }
}
