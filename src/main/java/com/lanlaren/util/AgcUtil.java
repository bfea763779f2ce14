package com.lanlaren.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Small helpers shared by the views and preferences.
 */
public class AgcUtil {
    /** a followed by b; a null array counts as empty. */
    public static CharSequence[] concat(CharSequence[] a, CharSequence[] b) {
        if (a == null) a = new CharSequence[0];
        if (b == null) b = new CharSequence[0];
        CharSequence[] result = new CharSequence[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Scaled pixels to pixels, for a text size. */
    public static float dp2sp(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
