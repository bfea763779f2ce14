/*
 * Returns the platform configuration's font weight adjustment, or 0 before API level S, where that
 * field does not exist.
 */
package com.lanlaren.android;

import android.os.Build;

public class Configuration {

    public static int fontWeightAdjustment(android.content.res.Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return configuration.fontWeightAdjustment;
        }
        return 0;
    }
}
