package com.Utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.Globals;
import com.lanlaren.Res;

/**
 * Reads and writes the app's default preferences. A lens-specific value lives under
 * key + "_" + lens (the aux key), a profile-specific one under key + "_p" + profile, both as
 * key_p<profile>_<lens>; each read falls back to the plainer key. List values are stored as
 * strings and read as ints by MenuValue.
 */
public class Pref {
    /** How many fixed entries come before the lens profiles in the patch menu. */
    public static int DEFAUT_PATCH_COUNT = 3;
    /** Set when a changed setting needs the camera to restart. */
    public static boolean needsRestart = false;

    public static SharedPreferences getAppSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(Globals.getAppContext());
    }

    private static Object get(String key) {
        return getAppSharedPreferences().getAll().get(key);
    }

    /** The first of the keys that holds a value, or null. */
    private static Object first(String... keys) {
        for (String key : keys) {
            Object value = get(key);
            if (value != null) return value;
        }
        return null;
    }

    private static int toInt(Object value, int def) {
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                try {
                    return (int) Float.parseFloat(((String) value).trim());
                } catch (NumberFormatException e2) {
                    return def;
                }
            }
        }
        return def;
    }

    private static float toFloat(Object value, float def) {
        if (value instanceof Number) return ((Number) value).floatValue();
        if (value instanceof String) {
            try {
                return Float.parseFloat(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    private static String toString(Object value, String def) {
        return value == null ? def : String.valueOf(value);
    }

    private static String auxKey(String key, int auxKey) {
        return key + "_" + auxKey;
    }

    /** The lens profile chosen for the current lens. */
    private static String profileKey(String key) {
        return key + "_p" + MenuValue("patch_profile_key_" + Lens.getAuxKey());
    }

    public static int MenuValue(String key) {
        return MenuValue(key, 0);
    }

    public static int MenuValue(String key, int def) {
        return toInt(get(key), def);
    }

    public static void setMenuValue(String key, int value) {
        setMenuValue(key, String.valueOf(value));
    }

    public static void setMenuValue(String key, String value) {
        getAppSharedPreferences().edit().putString(key, value).apply();
    }

    public static String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public static String getStringValue(String key, String def) {
        return toString(get(key), def);
    }

    public static float getFloatValue(String key) {
        return toFloat(get(key), 0f);
    }

    public static boolean getBoolValue(String key) {
        return getBooleanValue(key, false);
    }

    public static boolean getBooleanValue(String key, boolean def) {
        Object value = get(key);
        if (value instanceof Boolean) return (Boolean) value;
        return value == null ? def : toInt(value, 0) != 0;
    }

    public static void setBooleanValue(String key, boolean value) {
        getAppSharedPreferences().edit().putBoolean(key, value).apply();
    }

    /** The value for a report line: the key's value as it is stored. */
    public static String getValue(SharedPreferences p, String key) {
        return ": " + p.getAll().get(key);
    }

    /** The string resource of that name, or "" when there is none. */
    public static String getLocalizedString(String key) {
        try {
            return Res.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    public static int getAuxPrefIntValue(String key) {
        return getAuxPrefIntValue(key, 0);
    }

    public static int getAuxPrefIntValue(String key, int def) {
        return getAuxPrefIntValueByAuxKey(key, Lens.getAuxKey(), def);
    }

    public static int getAuxPrefIntValueByAuxKey(String key, int auxKey, int def) {
        return toInt(first(auxKey(key, auxKey), key), def);
    }

    public static void setAuxPrefIntValue(String key, int value) {
        setMenuValue(auxKey(key, Lens.getAuxKey()), value);
    }

    public static float getAuxPrefFloatValue(String key) {
        return getAuxPrefFloatValue(key, 0f);
    }

    public static float getAuxPrefFloatValue(String key, float def) {
        return getAuxPrefFloatValueByAuxKey(key, Lens.getAuxKey(), def);
    }

    public static float getAuxPrefFloatValueByAuxKey(String key, int auxKey, float def) {
        return toFloat(first(auxKey(key, auxKey), key), def);
    }

    public static String getAuxPrefStringValue(String key) {
        return getAuxPrefStringValueByAuxKey(key, Lens.getAuxKey(), "");
    }

    public static String getAuxPrefStringValueByAuxKey(String key, int auxKey, String def) {
        return toString(first(auxKey(key, auxKey), key), def);
    }

    public static String getAuxProfilePrefStringValue(String key) {
        String profileKey = profileKey(key);
        return toString(first(auxKey(profileKey, Lens.getAuxKey()), profileKey, auxKey(key, Lens.getAuxKey()), key), "");
    }

    public static float getAuxProfilePrefFloatValue(String key, float def) {
        String profileKey = profileKey(key);
        return toFloat(first(auxKey(profileKey, Lens.getAuxKey()), profileKey, auxKey(key, Lens.getAuxKey()), key), def);
    }

    public static void setAuxProfilePrefValue(String key, String value) {
        setMenuValue(auxKey(profileKey(key), Lens.getAuxKey()), value);
    }

    /** A colour tuning value of the group (such as "awb"), set per lens. */
    public static float getColorsFloatValue(String group, String key, float def) {
        return getAuxPrefFloatValue(key, def);
    }

    public static String getColorsStringValue(String group, String key, String def) {
        return getAuxPrefStringValueByAuxKey(key, Lens.getAuxKey(), def);
    }
}
