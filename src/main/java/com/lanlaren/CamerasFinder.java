/*
 * Maps image format constants to the names that reports print. A format with no entry gives null
 * from get, so callers must handle formats not listed here.
 */
package com.lanlaren;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;

import java.util.HashMap;
import java.util.Map;

public class CamerasFinder {
    /** The names of the image formats that the reports print. */
    public static final Map<Integer, String> formats = new HashMap<Integer, String>() {{
        put(ImageFormat.JPEG, "JPEG");
        put(ImageFormat.YUV_420_888, "YUV_420_888");
        put(ImageFormat.RAW_SENSOR, "RAW_SENSOR");
        put(ImageFormat.RAW_PRIVATE, "RAW_PRIVATE");
        put(ImageFormat.RAW10, "RAW10");
        put(ImageFormat.RAW12, "RAW12");
        put(ImageFormat.PRIVATE, "PRIVATE");
        put(ImageFormat.DEPTH16, "DEPTH16");
        put(ImageFormat.HEIC, "HEIC");
        // This key comes from PixelFormat rather than ImageFormat, but both are plain ints and
        // share this one map.
        put(PixelFormat.RGBA_8888, "RGBA_8888");
    }};
}
