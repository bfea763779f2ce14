// Stand-in for the host camera app's camera helper: the characteristics of the open camera, the
// sensor mode capabilities, and the unit conversions of the capture result.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.util.Range;

public class CameraHelper {
    public static SceneFlags sceneFlags = new SceneFlags();
    public final CameraCharacteristicsReader characteristics;

    public CameraHelper(CameraCharacteristicsReader characteristics) {
        this.characteristics = characteristics;
    }

    public CameraCharacteristicsReader getCharacteristics(CaptureResultReader result) {
        return characteristics;
    }

    /** The sensitivity of one unit of gain: the lowest sensitivity. */
    public static float[] getSensitivityScale(CameraCharacteristicsReader characteristics) {
        Range<Integer> range = characteristics.require(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        return new float[]{range.getLower()};
    }

    /**
     * The result's sensitivity as {analog, digital} gain: analog up to the maximum analog
     * sensitivity, the rest digital.
     */
    public static float[] getSensorGains(CameraCharacteristicsReader characteristics, CaptureResultReader result) {
        float scale = getSensitivityScale(characteristics)[0];
        Range<Integer> range = characteristics.require(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        float maxAnalog = characteristics.getOrDefault(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY, range.getUpper());
        float iso = result.get(CaptureResult.SENSOR_SENSITIVITY);
        return new float[]{Math.min(iso, maxAnalog) / scale, iso > maxAnalog ? iso / maxAnalog : 1f};
    }

    public static float nanosToMillis(Long nanos) {
        return nanos / 1e6f;
    }
}
