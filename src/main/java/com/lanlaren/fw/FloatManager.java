/*
 * A process-wide singleton that keeps logged lines and, while an overlay is attached, mirrors them
 * into a list. log can be called from any thread: it appends under the lines lock and posts
 * refresh to the main thread. showFloat inflates the overlay and builds the adapter, and onDestroy
 * detaches the overlay and drops the adapter. refresh and the clear button both read through
 * getLines.
 */
package com.lanlaren.fw;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lanlaren.R$id;
import com.lanlaren.R$layout;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating log overlay: keeps every logged line and, while it is shown over an activity, lists
 * them with a button that clears the list.
 */
public class FloatManager {
    /**
     * This is created lazily in the synchronized getInstance.
     */
    private static FloatManager instance;

    /**
     * The list is guarded by locking on itself. The handler runs on the main looper, so the
     * adapter is changed only on the UI thread.
     */
    private final List<String> lines = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View overlay;
    private ArrayAdapter<String> adapter;

    public static synchronized FloatManager getInstance() {
        if (instance == null) instance = new FloatManager();
        return instance;
    }

    public List<String> getLines() {
        synchronized (lines) {
            // Callers get a copy, so they can iterate it while other threads keep logging.
            return new ArrayList<>(lines);
        }
    }

    public void log(String level, String msg) {
        synchronized (lines) {
            lines.add(level + ": " + msg);
        }
        // The refresh is posted rather than run, because log may be called off the UI thread.
        handler.post(this::refresh);
    }

    private void refresh() {
        // With no overlay attached, the line is only stored, and it appears when showFloat next
        // builds the adapter.
        if (adapter == null) return;
        adapter.clear();
        adapter.addAll(getLines());
    }

    /** Shows the overlay over the activity's content, at the top. */
    public static void showFloat(Activity activity) {
        FloatManager manager = getInstance();
        // Any earlier overlay is removed first, so at most one is attached and only the newest
        // adapter is refreshed.
        onDestroy(activity);
        View overlay = LayoutInflater.from(activity).inflate(R$layout.agc_fw_log_overlay, null);
        ListView list = overlay.findViewById(R$id.agc_fw_list_view);
        manager.adapter = new ArrayAdapter<>(activity, R$layout.agc_fw_list_item, new ArrayList<>(manager.getLines()));
        list.setAdapter(manager.adapter);
        overlay.findViewById(R$id.agc_fw_btn_clear).setOnClickListener(v -> {
            synchronized (manager.lines) {
                manager.lines.clear();
            }
            manager.refresh();
        });
        activity.addContentView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        manager.overlay = overlay;
    }

    /** Removes the overlay; the logged lines stay. */
    public static void onDestroy(Context context) {
        FloatManager manager = getInstance();
        // The view is removed only if it still has a ViewGroup parent; the fields are cleared
        // either way.
        if (manager.overlay != null && manager.overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) manager.overlay.getParent()).removeView(manager.overlay);
        }
        manager.overlay = null;
        manager.adapter = null;
    }
}
