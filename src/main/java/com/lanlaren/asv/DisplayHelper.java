/*
 * Reads the screen's pixel size from the context's display metrics and converts dp to pixels
 * through AgcUtil.
 */
package com.lanlaren.asv;

import android.content.Context;
import android.util.DisplayMetrics;

import com.lanlaren.util.AgcUtil;

/**
 * Screen size and unit conversion for the dialogs.
 */
public class DisplayHelper {
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Delegates to AgcUtil, so both conversions give the same rounding.
     */
    public static int dp2px(Context context, float dp) {
        return AgcUtil.dp2px(context, dp);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
