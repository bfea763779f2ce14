// Stand-in for the host camera app's immutable map: the entries it was given, in order.
package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OptionMap<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> entries;

    private OptionMap(Map<? extends K, ? extends V> entries) {
        this.entries = new LinkedHashMap<>(entries);
    }

    public static <K, V> OptionMap<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
        Map<K, V> map = new LinkedHashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
        return new OptionMap<>(map);
    }

    public static <K, V> OptionMap<K, V> copyOf(Map<? extends K, ? extends V> entries) {
        return new OptionMap<>(entries);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
