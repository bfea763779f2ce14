// Part of the agc.Agc native stand-in: lets Robolectric clear ShadowAgc's state before each test,
// as it does for its own shadows (a shadow registered in robolectric.properties gets no reset).
package agc;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

public class AgcShadowProvider implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        ShadowAgc.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
