// Stand-in for the native (Go) library behind agc.Agc: a Robolectric shadow, registered in
// robolectric.properties, so every Robolectric run reaches these methods instead of the natives.
// It keeps what it is told and answers from it; it renders nothing.
package agc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Agc.class)
public class ShadowAgc {
    /** Native-side string arrays, by refnum. */
    static final Map<Integer, List<String>> arrays = new HashMap<>();
    private static int nextRefnum = 1;
    /** Patch values as they were told, by patch name, in order. */
    static final Map<String, LinkedHashSet<String>> patchValues = new LinkedHashMap<>();
    static boolean initialised;

    @Implementation
    protected static void _init() {
        initialised = true;
    }

    static synchronized int newArray(List<String> values) {
        arrays.put(nextRefnum, new ArrayList<>(values));
        return nextRefnum++;
    }

    /** The values that were patched under the key, each once, in the order they came. */
    @Implementation
    protected static StringArray getEntries(String key) {
        LinkedHashSet<String> values = patchValues.get(key);
        return new StringArray(newArray(values == null ? new ArrayList<>() : new ArrayList<>(values)));
    }

    @Implementation
    protected static String patch(String name, String value) {
        patchValues.computeIfAbsent(name, k -> new LinkedHashSet<>()).add(value);
        return value;
    }

    @Implementation
    protected static void patchOne(String name, float value) {
        patch(name, String.valueOf(value));
    }
}
