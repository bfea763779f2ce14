// Stand-in for the native side of agc.StringArray: a Robolectric shadow that answers size and
// get from the array that agc.ShadowAgc holds under the proxy's refnum.
package agc;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(StringArray.class)
public class ShadowStringArray {
    @RealObject private StringArray realObject;

    @Implementation
    protected static int __New() {
        return ShadowAgc.newArray(new ArrayList<>());
    }

    private List<String> values() {
        return ShadowAgc.arrays.get((Integer) ReflectionHelpers.getField(realObject, "refnum"));
    }

    @Implementation
    protected long size() {
        return values().size();
    }

    @Implementation
    protected String get(long index) {
        return values().get((int) index);
    }
}
