/*
 * Gathers three capture request keys in one place: the live HDR mode key taken from
 * SemCaptureRequest, a live HDR level key built from its vendor name, and the platform aperture
 * key.
 */
package com;

import android.hardware.camera2.CaptureRequest;

import com.samsung.galaxytrash.SemCaptureRequest;

/**
 * Vendor capture request keys that AGC.createCaptureRequest sets on Samsung devices.
 */
public class CameraAPI2Keys {
    public static final CaptureRequest.Key<Integer> CONTROL_LIVE_HDR_MODE = SemCaptureRequest.CONTROL_LIVE_HDR_MODE;
    public static final CaptureRequest.Key<Integer> CONTROL_LIVE_HDR_LEVEL = new CaptureRequest.Key<>("samsung.android.control.liveHdrLevel", Integer.class);
    public static final CaptureRequest.Key<Float> LENS_APERTURE = CaptureRequest.LENS_APERTURE;
}
