// Stand-in for the host camera app's capture helpers: request entries and list copies.
package unnamed;

import android.hardware.camera2.CaptureRequest;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CaptureUtils {
    public static <T> Map.Entry<CaptureRequest.Key<T>, T> entry(CaptureRequest.Key<T> key, T value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    public static <E> List<E> copyList(List<E> list) {
        return new ArrayList<>(list);
    }

    public static <E> List<E> asList(E[] items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }
}
