package com.lanlaren;

import com.Utils.Pref;

/**
 * The current lens's format settings.
 */
public class LensSettings {
    /** The image reader format chosen for the lens; 0 keeps the requested formats. */
    public static int getImageFormat() {
        return Pref.getAuxPrefIntValue("pref_raw_format_key");
    }

    /** The format whose output sizes are joined to the given format's; 0 for none. */
    public static int getFixResolution(int format) {
        return Pref.getAuxPrefIntValue("pref_fix_resolution_key");
    }
}
