// Stand-in for the host camera app's zoom state of the open camera: holds what it is given.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ZoomState {
    public LensFacing facing = LensFacing.BACK;
    public FeatureSet config = new FeatureSet();
    public LiveValue<Float> zoomSetting = new LiveValue<>(1f);
    public final Map<ZoomPreset, Float> presetZooms = new HashMap<>();
    public ZoomPreset zoomPreset = ZoomPreset.PHOTO;
    public boolean multiCamera;
    public boolean hasDualFront;
    public boolean wideFront;
    public ZoomRatios frontZoomRatios = new ZoomRatios(1f, 1f);
    public float portraitZoomRatio = 1f;

    public ZoomPreset getZoomPreset() {
        return zoomPreset;
    }

    public boolean hasPresetZoom(ZoomPreset preset) {
        return presetZooms.containsKey(preset);
    }

    public boolean isMultiCamera() {
        return multiCamera;
    }

    public boolean isWideFront() {
        return wideFront;
    }

    public float getPortraitZoomRatio() {
        return portraitZoomRatio;
    }
}
