/*
 * Registers cameras with Robolectric's shadow CameraManager and opens them through the normal
 * camera2 calls, so code under test finds them as it would on a device. add sets each camera's
 * facing, one focal length, an aperture and a 4:3 sensor size, and addPhone calls it for a fixed
 * four-camera layout that other tests rely on. open must come before session, which needs the
 * device open returns. Both idle the main looper, so their callbacks have run before they return.
 */
package com.Utils;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SizeF;

import java.util.Collections;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** Adds cameras to Robolectric's CameraManager, the way a device lists them. */
public class TestCameras {
    public static void add(String id, int facing, float focalLength, float sensorWidth) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(c);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{focalLength});
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES, new float[]{1.8f});
        // The height is three quarters of the width, so a width of 8 gives an 8 x 6 mm sensor.
        shadow.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(sensorWidth, sensorWidth * 0.75f));
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera(id, c);
    }

    /** A main back camera "0", an ultra wide "2", a tele "3" and a front camera "1". */
    public static void addPhone() {
        // Focal length over sensor width is 0.75 for camera 0, 0.5 for camera 2 and 3.75 for
        // camera 3; against camera 0, other tests see these as zooms of about 0.7x and 5x.
        add("0", CameraCharacteristics.LENS_FACING_BACK, 6f, 8f);
        add("1", CameraCharacteristics.LENS_FACING_FRONT, 3f, 4f);
        add("2", CameraCharacteristics.LENS_FACING_BACK, 2f, 4f);
        add("3", CameraCharacteristics.LENS_FACING_BACK, 15f, 4f);
    }

    /** Opens the camera as the host does, with the camera permission granted. */
    public static CameraDevice open(String id) {
        Application app = RuntimeEnvironment.getApplication();
        // openCamera requires the camera permission, so it is granted before the call.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A one-slot array lets the callback hand the device out, because the anonymous class can
        // only capture effectively final locals.
        CameraDevice[] device = new CameraDevice[1];
        try {
            app.getSystemService(CameraManager.class).openCamera(id, new CameraDevice.StateCallback() {
                @Override public void onOpened(CameraDevice d) { device[0] = d; }
                @Override public void onDisconnected(CameraDevice d) { }
                @Override public void onError(CameraDevice d, int error) { }
            }, new Handler(Looper.getMainLooper()));
        } catch (CameraAccessException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        // Idling delivers onOpened. Without it, device[0] would still be null on return, as it
        // also is when opening fails.
        shadowOf(Looper.getMainLooper()).idle();
        return device[0];
    }

    /** A capture session on the opened camera, as the host configures one. */
    public static CameraCaptureSession session(CameraDevice device) {
        CameraCaptureSession[] session = new CameraCaptureSession[1];
        try {
            device.createCaptureSession(Collections.emptyList(), new CameraCaptureSession.StateCallback() {
                @Override public void onConfigured(CameraCaptureSession s) { session[0] = s; }
                @Override public void onConfigureFailed(CameraCaptureSession s) { }
            }, new Handler(Looper.getMainLooper()));
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        // As in open, idling runs onConfigured, and a failed configure leaves null.
        shadowOf(Looper.getMainLooper()).idle();
        return session[0];
    }
}
