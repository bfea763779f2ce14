/*
 * Toggle for manual focus built on WBSqua with the INITN type. Checking it stores the preference,
 * sends a screen tap, shows or hides the sibling FocusView, and points the ruler at the focus
 * distance instead of the tap.
 */
package com.lanlaren.asv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.Utils.Pref;

import unnamed.AGC;
import unnamed.HdrPlusSession;

public class FocusButton extends WBSqua {
    public FocusButton(Context context) {
        super(context);
        init(context);
    }

    public FocusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FocusButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        setWbType(WB.WBType.INITN);
        setOnCheckedChangeListener(onCheckedChange);
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Pref.setMenuValue("pref_manual_focus_enabled", isChecked ? 1 : 0);
            FocusView.execCommands(FocusButton.this.getContext());
            // Focus View
            ViewGroup parent = (ViewGroup) buttonView.getParent();
            // The FocusView and the ruler are looked up by tag under the button's parent, so both
            // must be in that parent's subtree.
            parent.findViewWithTag("FocusView").setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            // From here on the FocusView's ruler sends its value to the capture request, in place
            // of the tap.
            ((RulerView) parent.findViewWithTag("agc_ruler")).setOnValueChangeListener(new RulerView.OnValueChangeListener() {
                @Override
                public void onValueChange(float value) {
                    // Maps the ruler value linearly to focus distance: 0 gives 1.0, 50 gives 8.0
                    // and 100 gives 15.0. An existing HDR+ session is then refreshed with 0.
                    AGC.setFocusDistance((float) (value / 100.0 * 14.0 + 1.0));
                    HdrPlusSession hps = AGC.hdrPlusSession;
                    if (hps != null) {
                        hps.refresh(0);
                    }
                }
            });
        }
    };
}
