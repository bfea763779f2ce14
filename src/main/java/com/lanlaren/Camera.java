package com.lanlaren;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.util.SizeF;

/**
 * One of the device's cameras, with the values the views and reports show, read from its
 * characteristics. The zoom scale is relative to the main back camera's field of view.
 */
public class Camera {
    private final String id;
    private final boolean front;
    private final float focalLength;
    private final float aperture;
    private final SizeF sensorSize;
    private final Size[] rawSizes;
    private final boolean oisSupported;
    private final boolean logical;
    private final float zoomScale;

    public Camera(String id, CameraCharacteristics characteristics, CameraCharacteristics main) {
        this.id = id;
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        this.front = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        this.focalLength = first(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS));
        this.aperture = first(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES));
        this.sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] raw = map == null ? null : map.getOutputSizes(ImageFormat.RAW_SENSOR);
        this.rawSizes = raw == null ? new Size[0] : raw;
        this.oisSupported = contains(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION),
                CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_ON);
        this.logical = contains(characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES),
                CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA);
        float mainView = main == null ? 0 : view(first(main.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)),
                main.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE));
        float view = view(focalLength, sensorSize);
        this.zoomScale = mainView > 0 && view > 0 ? view / mainView : 1f;
    }

    private static float first(float[] values) {
        return values == null || values.length == 0 ? 0 : values[0];
    }

    private static boolean contains(int[] values, int value) {
        if (values == null) return false;
        for (int v : values) if (v == value) return true;
        return false;
    }

    /** Focal length over sensor width: larger for a narrower view. */
    private static float view(float focalLength, SizeF sensorSize) {
        return sensorSize == null || sensorSize.getWidth() == 0 ? 0 : focalLength / sensorSize.getWidth();
    }

    public String getId() {
        return id;
    }

    public boolean isFront() {
        return front;
    }

    /** Front, Ultra Wide, Wide or Tele, from the facing and the zoom scale. */
    public String getType() {
        if (front) return "Front";
        if (zoomScale < 0.9f) return "Ultra Wide";
        if (zoomScale > 1.5f) return "Tele";
        return "Wide";
    }

    /** The type for a physical lens; a logical multi-camera has no name of its own. */
    public String getName() {
        return logical ? "" : getType();
    }

    public float getZoomScale() {
        return zoomScale;
    }

    public float getFocalLength() {
        return focalLength;
    }

    public float getAperture() {
        return aperture;
    }

    /** The horizontal angle of view in degrees. */
    public double getAngleOfView() {
        if (sensorSize == null || focalLength == 0) return 0;
        return Math.toDegrees(2 * Math.atan(sensorSize.getWidth() / (2 * focalLength)));
    }

    public SizeF getSensorSize() {
        return sensorSize;
    }

    public Size[] getRawSizes() {
        return rawSizes;
    }

    public boolean isOisSupported() {
        return oisSupported;
    }
}
