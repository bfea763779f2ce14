// Stand-in for the host camera app's collection helpers.
package unnamed;

import java.util.Collection;

public class CollectionUtils {
    public static float[] toArray(Collection<Float> values) {
        float[] array = new float[values.size()];
        int i = 0;
        for (Float value : values) array[i++] = value;
        return array;
    }
}
