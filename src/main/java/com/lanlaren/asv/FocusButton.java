package com.lanlaren.asv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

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

    /**
     * Every constructor calls this after its super constructor.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        setWbType(WB.WBType.INITN);
        setOnCheckedChangeListener(onCheckedChange);
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChange = new FocusButton$1(this);
}
