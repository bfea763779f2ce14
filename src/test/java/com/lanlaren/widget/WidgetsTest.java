/*
 * Covers the smaller widgets: MenuButton's lens picker, InfoView, the first-run education links
 * and ShrinkGridView's measuring. touch sends a down and an up event at one point. labels collects
 * every string a view draws by drawing it onto a Canvas whose drawText records the text instead of
 * painting it, so the lens labels can be compared without reading pixels.
 */
package com.lanlaren.widget;

import static com.lanlaren.widget.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Utils.Lens;
import com.Utils.Pref;
import com.Utils.TestCameras;
import com.lanlaren.Res;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Both events carry the same timestamp and no meta state, so the view sees a tap at one point
     * and no movement.
     */
    private static void touch(View v, PointF p) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    /** The texts that the view draws. */
    private static List<String> labels(View v) {
        List<String> labels = new ArrayList<>();
        // A 1×1 bitmap is enough, because only the drawText calls are recorded.
        v.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        return labels;
    }

    @Test
    public void menuButtonOffersTheCurrentAndFilteredLensesAndATapSetsTheLens() throws Exception {
        Activity a = start();
        TestCameras.addPhone();
        // The saved id list holds cameras 0 and 3 of the test phone.
        Pref.getAppSharedPreferences().edit().putStringSet("pref_camera_id_list_key", Set.of("0", "3")).apply();
        MenuButton m = new MenuButton(a);
        a.setContentView(m, new ViewGroup.LayoutParams(-2, -2));
        // Idling the main looper runs any pending work before the first draw.
        ShadowLooper.idleMainLooper();
        // While collapsed, only the current lens label is drawn.
        assertEquals(List.of("1.0X"), labels(m));

        touch(m, m.getButtonCenter(0));
        assertTrue(m.isExpanded());
        // Expanded, three labels are drawn: the current lens and the two cameras from the list.
        // They are compared after the drawn order is reversed.
        List<String> shown = labels(m);
        Collections.reverse(shown);
        assertEquals(List.of("1.0X", "1.0X", "5.0X"), shown);

        // the third button is camera "3", the fourth in the device's list
        touch(m, m.getButtonCenter(2));
        // Tapping that button collapses the menu, stores aux key 3 and restarts the activity.
        assertFalse(m.isExpanded());
        assertEquals(3, Lens.getAuxKey());
        assertTrue(restarted(a));
    }

    @Test
    public void menuButtonTapsOffItsButtonsPassThrough() throws Exception {
        Activity a = start();
        TestCameras.addPhone();
        MenuButton m = new MenuButton(a);
        a.setContentView(m, new ViewGroup.LayoutParams(-2, -2));
        ShadowLooper.idleMainLooper();
        // collapsed, an expanded button's place is not the button's
        PointF sub = m.getButtonCenter(1);
        long t = SystemClock.uptimeMillis();
        assertFalse(m.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sub.x, sub.y, 0)));
        assertFalse(m.isExpanded());
    }

    @Test
    public void infoViewShowsTextWhenAfDataIsOn() throws Exception {
        Activity a = start();
        // Without the AF data key the view is GONE as soon as it is built.
        assertEquals(View.GONE, new InfoView(a, null).getVisibility());

        Pref.setMenuValue("pref_show_af_data_key", 1);
        InfoView v = add(a, new InfoView(a, null));
        assertEquals(View.VISIBLE, v.getVisibility());
        // show is static and reaches the attached view only after the main looper is idled, which
        // is done before reading its first child.
        InfoView.show("AF 12");
        ShadowLooper.idleMainLooper();
        assertEquals("AF 12", ((TextView) v.getChildAt(0)).getText().toString());
    }

    @Test
    public void firstRunButtonsOpenTheirLinks() throws Exception {
        Activity a = start();
        FirstRunEducationView v = add(a, new FirstRunEducationView(a));
        // Each pair is a view id name and the feed number its link must end with. Two of the
        // buttons share 1001.
        String[][] links = {{"banner", "1001"}, {"gcam_tools_btn", "1001"}, {"telegram_btn", "1002"}};
        for (String[] link : links) {
            v.findViewById(Res.getIdID(link[0])).performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://community.example/feed/" + link[1], intent.getDataString());
        }
    }

    @Test
    public void shrinkGridViewLaysOutEveryRow() throws Exception {
        Activity a = start();
        ShrinkGridView grid = new ShrinkGridView(a);
        grid.setNumColumns(2);
        // Six items of 50 px in two columns make three rows.
        grid.setAdapter(new ArrayAdapter<String>(a, 0, List.of("1", "2", "3", "4", "5", "6")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = new View(a);
                v.setLayoutParams(new AbsListView.LayoutParams(-1, 50));
                return v;
            }
        });
        grid.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.AT_MOST));
        // The height is limited AT_MOST 60, yet the measured height is 3 rows × 50 = 150, so the
        // grid sizes itself to all its rows and ignores the limit.
        assertEquals(150, grid.getMeasuredHeight());
        grid.layout(0, 0, 200, 150);
        // After layout all six children exist.
        assertEquals(6, grid.getChildCount());
    }
}
