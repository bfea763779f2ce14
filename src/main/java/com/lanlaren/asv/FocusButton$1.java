package com.lanlaren.asv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.Utils.Pref;

/**
 * FocusButton's checked-change listener.
 */
class FocusButton$1 implements CompoundButton.OnCheckedChangeListener {
    final FocusButton this$0;

    FocusButton$1(FocusButton this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stored as 1 or 0; FocusView reads it to choose its initial visibility. It is written
        // before the tap is sent.
        Pref.setMenuValue("pref_manual_focus_enabled", isChecked ? 1 : 0);
        FocusView.execCommands(this$0.getContext());
        // Focus View
        ViewGroup parent = (ViewGroup) buttonView.getParent();
        // The parent must hold a view tagged "FocusView". INVISIBLE keeps its layout space
        // while it is hidden.
        parent.findViewWithTag("FocusView").setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        // From here on the FocusView's ruler sends its value to the capture request, in place of
        // the tap.
        ((RulerView) parent.findViewWithTag("agc_ruler")).setOnValueChangeListener(new FocusButton$1$1(this));
    }
}
