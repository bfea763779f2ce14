package com.lanlaren.asv;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Popup above a button with the list of lenses, front ones included. A pick switches the lens
 * (CameraSwitchView), closes the popup and is then handed to the given listener.
 */
public class MultiplePopupWindow extends PopupWindow {
    private MultiplePopupWindow(CameraSwitchView view) {
        super(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public static void showUp(View anchor, AdapterView.OnItemClickListener listener) {
        Context context = anchor.getContext();
        CameraSwitchView view = new CameraSwitchView(context, true);
        MultiplePopupWindow window = new MultiplePopupWindow(view);
        view.listener = (parent, item, position, id) -> {
            window.dismiss();
            listener.onItemClick(parent, item, position, id);
        };
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Shown above the anchor, left edges aligned.
        window.showAsDropDown(anchor, 0, -anchor.getHeight() - view.getMeasuredHeight());
    }
}
