package com.lanlaren.asv;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ruler of the shadow dialog: it takes its range and value from a shadow option.
 */
public class ShadowRulerView extends RulerView {
    public ShadowRulerView(Context context) {
        super(context);
    }

    public ShadowRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(ShadowModel model) {
        setRange(model.getMin(), model.getMax());
        setValue(model.getProcess());
    }
}
