// Stand-in for the host camera app's flag overrides: keeps the value set under each flag.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class GcaConfig {
    public final Map<ConfigKey, Object> values = new LinkedHashMap<>();

    public void setFlag(ConfigKey key, boolean value) {
        values.put(key, value);
    }

    public void setString(ConfigKey key, String value) {
        values.put(key, value);
    }

    public void setInt(ConfigKey key, int value) {
        values.put(key, value);
    }

    public Object get(ConfigKey key) {
        return values.get(key);
    }

    public OptionalValue getOptional(ConfigKey key) {
        return new OptionalValue(values.get(key));
    }
}
