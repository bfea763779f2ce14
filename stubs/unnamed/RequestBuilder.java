// Stand-in for the host camera app's capture request builder: keeps the entries set on it.
package unnamed;

import android.hardware.camera2.CaptureRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBuilder {
    public final Map<CaptureRequest.Key<?>, Object> entries = new LinkedHashMap<>();

    public <T> void set(CaptureRequest.Key<T> key, T value) {
        entries.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(CaptureRequest.Key<T> key) {
        return (T) entries.get(key);
    }
}
