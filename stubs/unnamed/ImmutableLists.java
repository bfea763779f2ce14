// Stand-in for the host camera app's immutable collection factory.
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ImmutableLists {
    @SafeVarargs
    public static <E> Set<E> of(E... items) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(items)));
    }
}
