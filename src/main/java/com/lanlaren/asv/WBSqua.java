/*
 * A WB button measured square: its height always equals its measured width.
 */
package com.lanlaren.asv;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A WB button as tall as it is wide.
 */
public class WBSqua extends WB {
    public WBSqua(Context context) {
        super(context);
    }

    public WBSqua(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WBSqua(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WBSqua(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec in both slots measures the height under the same constraint as
        // the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // The height is then forced to the measured width. For example, a 48px width gives 48 by
        // 48.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
