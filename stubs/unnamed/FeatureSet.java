// Stand-in for the host camera app's feature set: answers from the set of keys it was given.
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FeatureSet {
    public final Set<Object> enabled;

    public FeatureSet(Object... enabled) {
        this.enabled = new HashSet<>(Arrays.asList(enabled));
    }

    public boolean has(ConfigKey key) {
        return enabled.contains(key);
    }

    public boolean supports(CapabilityKey key) {
        return enabled.contains(key);
    }

    /** Loads the flag defaults in the host; here the set is complete already. */
    public void init() {
    }

    /** Re-reads the flags in the host; here the set is complete already. */
    public void refresh() {
    }
}
