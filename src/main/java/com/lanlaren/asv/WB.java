package com.lanlaren.asv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

/**
 * A checkable button of the viewfinder that shows the word of its type; checked and unchecked
 * have their own colour. Subclasses call init after the super constructor.
 */
public class WB extends CompoundButton {
    public enum WBType {
        INITN("MF");

        final String label;

        WBType(String label) {
            this.label = label;
        }
    }

    private WBType wbType;

    public WB(Context context) {
        super(context);
    }

    public WB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WB(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(Context context) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(0xFFFF9800));
        background.addState(new int[0], new ColorDrawable(0xFF424242));
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // Made without a button style, so a tap toggles it only once it is clickable.
        setClickable(true);
    }

    public void setWbType(WBType wbType) {
        this.wbType = wbType;
        setText(wbType.label);
    }
}
