package com.lanlaren;

import android.content.Context;
import android.content.res.Resources;

import com.Globals;

/**
 * The app's resources looked up by name. Res.layout.x and Res.id.x are the pinned constants of
 * R$layout and R$id.
 */
public class Res {
    public static R$layout layout;
    public static R$id id;

    private static int getID(String name, String type) {
        Context context = Globals.getAppContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static Resources resources() {
        return Globals.getAppContext().getResources();
    }

    public static int getStringID(String name) {
        return getID(name, "string");
    }

    public static int getDrawableID(String name) {
        return getID(name, "drawable");
    }

    public static int getIdID(String name) {
        return getID(name, "id");
    }

    /** The string of that name; throws Resources.NotFoundException when there is none. */
    public static String getString(String name) {
        return resources().getString(getStringID(name));
    }

    public static String[] getArray(String name) {
        return resources().getStringArray(getID(name, "array"));
    }

    /**
     * The entry whose value in the values array equals value, as a list preference shows it; null
     * when no value matches.
     */
    public static String getArrayResourceValue(String entriesName, String valuesName, String value) {
        String[] entries = getArray(entriesName);
        String[] values = getArray(valuesName);
        for (int i = 0; i < values.length && i < entries.length; i++) {
            if (values[i].equals(value)) return entries[i];
        }
        return null;
    }
}
