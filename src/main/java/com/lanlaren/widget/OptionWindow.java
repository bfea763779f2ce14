/*
 * Shows a single shared popup grid of options from which the user picks a value. showUp creates or
 * reuses the shared window, hands it the caller's listener and items, and places it above or below
 * the anchor depending on which half of the screen the anchor sits in. A tap on a new value, a
 * long tap or the accessory button is reported through OnPopItemClickListener, and every dismiss
 * reports onDismiss before closing. The selection is tracked by item value, not by grid position,
 * in both the window and its adapter.
 */
package com.lanlaren.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Utils.Pref;
import com.lanlaren.Log;
import com.lanlaren.Res;
import com.lanlaren.asv.CommonAdapter;
import com.lanlaren.util.AgcUtil;
import com.lanlaren.widget.OptionButton.OptionButtonItem;

import java.util.ArrayList;
import java.util.List;

import nan.ren.G;

public class OptionWindow extends PopupWindow {
    private List<OptionButtonItem> items = new ArrayList<>();
    /**
     * Holds the value of the chosen item, not its position, and is compared against each item's
     * value.
     */
    private int selectedIndex = 0;
    private OnPopItemClickListener mChangeListener;
    OptionAdapter adapter;
    private static OptionWindow sharedWindow;
    public static void hide(){
        if(null!=sharedWindow) sharedWindow.dismiss();
    }
    public OptionWindow(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // With outside touches enabled and a background set, a tap outside the popup closes it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(context).inflate(Res.layout.agc_wb_pop_window, null, false);
        GridView listView =  contentView.findViewWithTag("agc_list_view");
        adapter = new OptionAdapter(context, items);
        adapter.selectedIndex = selectedIndex;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the items field rather than a captured list, so it sees the list set by
                // the latest setItems.
                OptionButtonItem item = items.get(position);
                // Tapping the entry that is already selected does nothing and leaves the popup
                // open.
                if(item.value != selectedIndex) {
                    OptionButton.vibrate(view.getContext());
                    selectedIndex = item.value;
                    adapter.selectedIndex = selectedIndex;
                    adapter.notifyDataSetChanged();
                    if(null!=mChangeListener)mChangeListener.onClickPopItem(selectedIndex);
                    dismiss();
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                OptionButton.vibrate(view.getContext());
                OptionButtonItem item = items.get(position);
                if(null!=mChangeListener)mChangeListener.onLongClickPopItem(item.value);
                dismiss();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        setContentView(contentView);
        Button accessoryButton = contentView.findViewWithTag("agc_quick_settings_btn");
        accessoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChangeListener.onClickAccessoryButton();
            }
        });
        G.popWinFilter(this);
        Button accessoryButton2 = contentView.findViewWithTag("agc_quick_settings_btn");
        accessoryButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChangeListener.onClickAccessoryButton();
            }
        });
        G.popWinFilter(this);
        // A menu value of 0 picks the quick_settings label, and any other value picks the
        // quick_lib_settings one.
        accessoryButton2.setText(Pref.MenuValue("pref_lib_quick_setting_key") == 0? Res.getString("quick_settings") : Res.getString("quick_lib_settings"));
        // Shown only when this menu value is 0.
        accessoryButton2.setVisibility(Pref.MenuValue("pref_lib_quickbtn_show_key")==0?View.VISIBLE:View.GONE);
    }
    public static void showUp(View anchor, List<OptionButtonItem> items, int selected, OnPopItemClickListener listener) {
        if (sharedWindow == null || sharedWindow.getContentView().getContext() != anchor.getContext()) {
            // Created with the anchor's context and reused while anchors share that context.
            sharedWindow = new OptionWindow(anchor.getContext());
        }
        // the window is shared, so it must report to the button that opened it
        sharedWindow.setOnPopItemClickListener(listener);

        sharedWindow.selectedIndex = selected;
        sharedWindow.setItems(items, selected);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Log.d("loc 1",location[1]);
        Log.d("loc 2",Resources.getSystem().getDisplayMetrics().heightPixels/2);

        // The y coordinate is the anchor's top on screen. On a 2400-pixel-high screen, an anchor
        // at 1800 lies below the middle, so the popup opens above it at 1800 minus the anchor
        // height minus 54 dp; an anchor at 600 gets a popup below it, 24 dp past its bottom edge.
        if(location[1] > Resources.getSystem().getDisplayMetrics().heightPixels/2)
            sharedWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - anchor.getHeight() - AgcUtil.dp2px(anchor.getContext(), 54));
        else
            sharedWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.getHeight() + AgcUtil.dp2px(anchor.getContext(), 24));
    }

    @Override
    public void dismiss() {
        // The listener hears of every close, whether from a pick, a long tap, an outside touch or
        // hide.
        if (mChangeListener != null) mChangeListener.onDismiss();
        super.dismiss();
    }

    /**
     * Replaces the list reference in both the window and its adapter so grid positions and click
     * lookups use the same list.
     */
    public void setItems(List<OptionButtonItem> items, int selectedValue) {
        this.items = items;
        this.selectedIndex = selectedValue;
        if(null!=adapter){
            adapter.mList = items;
            adapter.selectedIndex = selectedValue;
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnPopItemClickListener(OnPopItemClickListener changeListener) {
        this.mChangeListener = changeListener;
    }

    public interface OnPopItemClickListener {
        void onClickPopItem(int value);

        void onLongClickPopItem(int value);

        void onDismiss();

        void onClickAccessoryButton();
    }

    class OptionAdapter extends CommonAdapter<OptionButtonItem> {
        public int selectedIndex = 0;
        public OptionAdapter(Context context, List<OptionButtonItem> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OptionButtonItem item = getItem(position);
            // A new item view is inflated on every call, ignoring convertView, and is marked
            // selected when its value matches the chosen one.
            View itemView = View.inflate(mContext, Res.layout.agc_asv_pop_list_item, null);
            View tv = itemView.findViewWithTag("agc_tv");
            tv.setSelected(item.value == selectedIndex);
            ImageView iv = tv.findViewWithTag("agc_option_iv");
            G.initIcon(iv,item.icon);
            ((TextView) tv.findViewWithTag("agc_option_tv")).setText(item.title);
            return itemView;
        }
    }
}
