// Stand-in for the host camera app's mapping of menu options to setting values.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChoiceConfig {
    public final Map<OptionId, Integer> values = new LinkedHashMap<>();

    public static ChoiceConfig of(OptionId first, int firstValue, OptionId second, int secondValue) {
        ChoiceConfig config = new ChoiceConfig();
        config.values.put(first, firstValue);
        config.values.put(second, secondValue);
        return config;
    }
}
