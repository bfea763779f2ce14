package com.custom;

/**
 * Holds the position of the shutter wheel (com.custom.shutter.RotSeek): 0 is "Auto", higher
 * positions are ever longer exposures.
 */
public class slider {
    public static int shutterSeek = 0;

    public static void setShutterSeek(int position) {
        shutterSeek = position;
    }
}
