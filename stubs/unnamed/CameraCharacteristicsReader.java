// Stand-in for the host camera app's reader of camera characteristics: answers from the values
// it was given under the real CameraCharacteristics keys, and from output sizes per format.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraCharacteristicsReader {
    private final Map<CameraCharacteristics.Key<?>, Object> values = new HashMap<>();
    private final Map<Integer, List<Size>> outputSizes = new HashMap<>();

    public <T> CameraCharacteristicsReader put(CameraCharacteristics.Key<T> key, T value) {
        values.put(key, value);
        return this;
    }

    public CameraCharacteristicsReader putOutputSizes(int format, Size... sizes) {
        outputSizes.put(format, Arrays.asList(sizes));
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return (T) values.get(key);
    }

    /** The value; throws IllegalArgumentException when it is missing. */
    public <T> T require(CameraCharacteristics.Key<T> key) {
        T value = get(key);
        if (value == null) throw new IllegalArgumentException("Missing " + key.getName());
        return value;
    }

    public <T> T getOrDefault(CameraCharacteristics.Key<T> key, T def) {
        T value = get(key);
        return value != null ? value : def;
    }

    public LensFacing getFacing() {
        Integer facing = get(CameraCharacteristics.LENS_FACING);
        return facing == null || facing == CameraCharacteristics.LENS_FACING_BACK ? LensFacing.BACK
                : facing == CameraCharacteristics.LENS_FACING_FRONT ? LensFacing.FRONT : LensFacing.EXTERNAL;
    }

    public List<Float> getFocalLengths() {
        List<Float> lengths = new ArrayList<>();
        float[] values = get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        if (values != null) for (float value : values) lengths.add(value);
        return lengths;
    }

    /** The output sizes of the format; empty when there are none. */
    public List<Size> getOutputSizes(int format) {
        List<Size> sizes = outputSizes.get(format);
        return sizes != null ? sizes : new ArrayList<>();
    }
}
