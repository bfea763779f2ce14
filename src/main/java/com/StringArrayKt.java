package com;

import agc.StringArray;

public class StringArrayKt {
    /** Copies a native string array into Java; null stays null. */
    public static String[] toArray(StringArray array) {
        if (array == null) return null;
        String[] values = new String[(int) array.size()];
        for (int i = 0; i < values.length; i++) values[i] = array.get(i);
        return values;
    }
}
