// Stand-in for the host camera app's reader of a capture result: answers from the values it
// was given under the real CaptureResult keys.
package unnamed;

import android.hardware.camera2.CaptureResult;

import java.util.HashMap;
import java.util.Map;

public class CaptureResultReader {
    private final Map<CaptureResult.Key<?>, Object> values = new HashMap<>();

    public <T> CaptureResultReader put(CaptureResult.Key<T> key, T value) {
        values.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(CaptureResult.Key<T> key) {
        return (T) values.get(key);
    }
}
