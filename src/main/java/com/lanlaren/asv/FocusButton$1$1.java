package com.lanlaren.asv;

import unnamed.AGC;
import unnamed.HdrPlusSession;

public class FocusButton$1$1 implements RulerView.OnValueChangeListener {
    public final FocusButton$1 this$1;

    @Override
    public void onValueChange(float value) {
        // Maps a ruler value of 0 to 100 linearly onto 1 to 15; 50 gives 8.
        AGC.setFocusDistance((float) (value / 100.0 * 14.0 + 1.0));
        HdrPlusSession hps = AGC.hdrPlusSession;
        if (hps != null) {
            hps.refresh(0);
        }
    }

    public FocusButton$1$1(final FocusButton$1 this$1) {
        this.this$1 = this$1;
    }
}
