package com.lanlaren.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.Globals;
import com.Utils.Lens;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** The host's camera screen for the option buttons: an activity that Globals restarts, with the shared popup. */
class Screen {
    /** A new camera activity that Globals.onRestart recreates, and no popup yet. */
    static Activity start() throws Exception {
        Globals.getAppContext();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        set(OptionWindow.class, "sharedWindow", null);
        Lens.setAuxKey(0);
        return activity;
    }

    static <T extends View> T add(Activity activity, T view) {
        activity.addContentView(view, new ViewGroup.LayoutParams(96, 96));
        return view;
    }

    static OptionWindow popup() throws Exception {
        Field f = OptionWindow.class.getDeclaredField("sharedWindow");
        f.setAccessible(true);
        return (OptionWindow) f.get(null);
    }

    static GridView grid() throws Exception {
        return popup().getContentView().findViewWithTag("agc_list_view");
    }

    /** The popup's item view at that position, as the grid shows it. */
    static View item(int position) throws Exception {
        return grid().getAdapter().getView(position, null, grid());
    }

    static void tap(int position) throws Exception {
        grid().performItemClick(item(position), position, position);
    }

    static void longPress(int position) throws Exception {
        grid().getOnItemLongClickListener().onItemLongClick(grid(), item(position), position, position);
    }

    static boolean restarted(Activity activity) {
        ShadowLooper.idleMainLooper();
        return activity.isDestroyed();
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
