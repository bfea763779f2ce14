package com.lanlaren.asv;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Popup above a button with the list of lenses, front ones included. A pick switches the lens
 * (CameraSwitchView), closes the popup and is then handed to the given listener.
 */
public class MultiplePopupWindow extends PopupWindow {
    private MultiplePopupWindow(CameraSwitchView view) {
        // The list's own size (one 50dp square row per lens), so that its rows are laid out in it.
        super(view, view.getMeasuredWidth(), view.getMeasuredHeight(), true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public static void showUp(View anchor, AdapterView.OnItemClickListener listener) {
        Context context = anchor.getContext();
        CameraSwitchView view = new CameraSwitchView(context, true);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        MultiplePopupWindow window = new MultiplePopupWindow(view);
        view.listener = (parent, item, position, id) -> {
            window.dismiss();
            listener.onItemClick(parent, item, position, id);
        };
        // Shown above the anchor, left edges aligned.
        window.showAsDropDown(anchor, 0, -anchor.getHeight() - window.getHeight());
    }
}
