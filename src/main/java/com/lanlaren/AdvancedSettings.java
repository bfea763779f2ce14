package com.lanlaren;

import com.Utils.Pref;

/**
 * The advanced capture settings as the hooks read them.
 */
public class AdvancedSettings {
    /** 1 when HDRnet is on. */
    public static int getHdrNet() {
        return Pref.MenuValue("pref_hdrnet_key");
    }

    /** The shading mode for requests; negative keeps the template's. */
    public static int getShading() {
        return Pref.MenuValue("pref_shading_key", -1);
    }

    /** The aperture for the current lens; null while none is stored. */
    public static Float getAperture() {
        if (Pref.getAuxPrefStringValue("pref_aperture_key").isEmpty()) return null;
        return Pref.getAuxPrefFloatValue("pref_aperture_key");
    }

    /** 1 when the 48 MP mode is on, which keeps a format's own output sizes. */
    public static int get48m() {
        return Pref.MenuValue("pref_48m_key");
    }

    /** 1 when the AF data is shown in the viewfinder. */
    public static int isShowAFData() {
        return Pref.MenuValue("pref_show_af_data_key");
    }
}
