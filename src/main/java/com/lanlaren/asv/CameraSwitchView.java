/*
 * Builds the lens-choice list, with one entry per filtered camera, back lenses first and front
 * lenses only when asked for, inside a list whose height grows with the entry count. Choosing an
 * entry sets the active lens by its aux key, then restarts the app or reapplies patches, and
 * finally tells the public listener field. The view is hidden unless front lenses are shown or the
 * switch position preference is right.
 */
package com.lanlaren.asv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.Globals;
import com.Utils.Lens;
import com.Utils.Pref;
import com.lanlaren.Camera;
import com.lanlaren.Log;
import com.lanlaren.Patch;
import com.lanlaren.Res;
import com.lanlaren.util.AgcUtil;

import java.util.ArrayList;

public class CameraSwitchView extends FrameLayout {
    public AdapterView.OnItemClickListener listener;
    public ArrayList<CameraMultipleModel> list;

    public CameraSwitchView(final Context context, boolean isShowFront) {
        super(context, null);
        this.isShowFront = isShowFront;

        init(getContext());
    }

    public CameraSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(getContext());
    }

    public boolean isShowFront = false;

    private void init(Context context) {
        setVisibility(!isShowFront && !showInViewFinder() ? View.GONE : View.VISIBLE);

        list = new ArrayList<>();
        int i = 0;

        // Back lenses are inserted at the head and front ones appended, so enumeration [back A,
        // back B, front C] yields [B, A, C]. The index counts every camera, skipped front ones
        // included.
        for (Camera camera : Lens.getFilteredCameras()) {
            int type = camera.isFront() ? 1 : 0;

            CameraMultipleModel item = new CameraMultipleModel(camera, type, camera.getId(), camera.getZoomScale() + "x", Res.getDrawableID(camera.isFront() ? "agc_flip" : ""), i++);
            if (camera.isFront()) {
                if (isShowFront)
                    list.add(item);
            } else
                list.add(0, item);
        }

        // Set size and show camera lens  buttons
        int size = AgcUtil.dp2px(context, 50);
        setMeasuredDimension(size, list.size() * size);
        setBackgroundResource(Res.getDrawableID("agc_camera_multiple_bg"));

        // Init ListView
        inflate(context, Res.layout.agc_mutiple_window, this);
        ListView lv = findViewWithTag("agc_multiple_list_view");

        final CameraMultipleAdapter adapter = new CameraMultipleAdapter(list, showInViewFinder(), context);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CameraMultipleModel item = (CameraMultipleModel) parent.getAdapter().getItem(position);
                // Nothing happens unless the adapter accepts the selection for this index.
                if (adapter.setOnClickItem(item.index)) {
                    boolean isBackLens = item.camera == null || !item.camera.isFront();

                    int cameraID = Lens.getAuxKey(item.camera.getId());
                    boolean restart = Pref.MenuValue("pref_switch_front_restart_key") == 1;
                    Lens.setAuxKey(cameraID);

                    Log.e("CameraSwitchButton CameraID: " + item.id + " AuxKey: " + cameraID + " isBackLens: " + isBackLens);

                    // A back lens, or any lens when the restart preference is 1, restarts the app,
                    // passing true only for a front lens. A front lens without that preference is
                    // patched in place.
                    if (isBackLens || restart)
                        Globals.onRestart(!isBackLens);
                    else
                        Patch.patchAll();

                    if (listener != null)
                        listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * True when the switch position preference is right, which is also its default, so the lens
     * list sits in the viewfinder.
     */
    static boolean showInViewFinder() {
        return Pref.getStringValue("pref_camera_switch_position_key", "right").equals("right");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the layout width if positive, else 50 dp, and height is that width times the
        // entry count; at 3 px per dp with three entries that is 150 by 450 px.
        int size = AgcUtil.dp2px(getContext(), 50);
        if (getLayoutParams() != null) {
            int width = getLayoutParams().width;
            if (width > 0)
                size = width;
        }
        setMeasuredDimension(size, list.size() * size);
    }
}
