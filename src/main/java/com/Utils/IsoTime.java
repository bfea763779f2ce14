package com.Utils;

/**
 * Exposure limits of the current camera, set by AGC.readCameraCharacteristics. The ISO values are
 * in multiples of the sensor's lowest sensitivity.
 */
public class IsoTime {
    public static float iso;
    public static float shotMaxTime;
    public static float shotMaxISO;
    public static float iso500;
    public static float iso400;
    public static float iso300;
    public static float iso200;
}
