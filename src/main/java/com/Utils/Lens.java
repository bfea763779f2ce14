package com.Utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.Globals;
import com.lanlaren.Camera;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The device's cameras in CameraManager's order. A camera's index in that list is its aux key;
 * the current lens is the aux key in use.
 */
public class Lens {
    private static int auxKey = 0;
    private static boolean isFront = false;

    /** Every camera the device lists; the first back camera is the main one that zoom is relative to. */
    public static List<Camera> getAvailableLens() {
        List<Camera> cameras = new ArrayList<>();
        try {
            CameraManager manager = (CameraManager) Globals.getAppContext().getSystemService(Context.CAMERA_SERVICE);
            String[] ids = manager.getCameraIdList();
            CameraCharacteristics main = null;
            for (String id : ids) {
                CameraCharacteristics c = manager.getCameraCharacteristics(id);
                Integer facing = c.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    main = c;
                    break;
                }
            }
            for (String id : ids) cameras.add(new Camera(id, manager.getCameraCharacteristics(id), main));
        } catch (CameraAccessException | RuntimeException e) {
            com.lanlaren.Log.e("Lens", e);
        }
        return cameras;
    }

    /** The camera ids chosen in pref_camera_id_list_key, in camera order; all when none is chosen. */
    public static Set<String> getFilteredCameraIDs() {
        Set<String> chosen = Pref.getAppSharedPreferences().getStringSet("pref_camera_id_list_key", null);
        Set<String> ids = new LinkedHashSet<>();
        for (Camera camera : getAvailableLens()) {
            if (chosen == null || chosen.isEmpty() || chosen.contains(camera.getId())) ids.add(camera.getId());
        }
        return ids;
    }

    public static List<Camera> getFilteredCameras() {
        Set<String> ids = getFilteredCameraIDs();
        List<Camera> cameras = new ArrayList<>();
        for (Camera camera : getAvailableLens()) {
            if (ids.contains(camera.getId())) cameras.add(camera);
        }
        return cameras;
    }

    /** The camera with that aux key, or null. */
    public static Camera getCamera(int auxKey) {
        List<Camera> cameras = getAvailableLens();
        return auxKey >= 0 && auxKey < cameras.size() ? cameras.get(auxKey) : null;
    }

    /** The camera id of that aux key, or null. */
    public static String getCameraID(int auxKey) {
        Camera camera = getCamera(auxKey);
        return camera == null ? null : camera.getId();
    }

    /** The aux key of that camera id, or -1. */
    public static int getAuxKey(String cameraID) {
        List<Camera> cameras = getAvailableLens();
        for (int i = 0; i < cameras.size(); i++) {
            if (cameras.get(i).getId().equals(cameraID)) return i;
        }
        return -1;
    }

    public static int getAuxKey(int cameraID) {
        return getAuxKey(String.valueOf(cameraID));
    }

    public static int getAuxKey() {
        return auxKey;
    }

    public static String getAuxKeyString() {
        return getAuxKeyString(auxKey);
    }

    public static String getAuxKeyString(int auxKey) {
        return String.valueOf(auxKey);
    }

    public static void setAuxKey(int key) {
        auxKey = key;
    }

    public static Camera getCurrentCamera() {
        return getCamera(auxKey);
    }

    public static String getCurrentCameraID() {
        return getCameraID(auxKey);
    }

    public static boolean isFront() {
        return isFront;
    }

    public static void setIsFront(boolean front) {
        isFront = front;
    }

    /** The id of the first front camera, or -1. */
    public static int getFrontCameraID() {
        return firstCameraID(true);
    }

    /** The id of the first back camera, or -1. */
    public static int getBackCameraID() {
        return firstCameraID(false);
    }

    private static int firstCameraID(boolean front) {
        for (Camera camera : getAvailableLens()) {
            if (camera.isFront() == front) {
                try {
                    return Integer.parseInt(camera.getId());
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }
}
