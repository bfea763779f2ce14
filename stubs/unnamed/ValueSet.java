// Stand-in for the host camera app's immutable value set: the values it was given, in order.
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class ValueSet extends AbstractSet<Object> {
    private final Set<Object> values;

    protected ValueSet(Collection<?> values) {
        this.values = new LinkedHashSet<>(values);
    }

    public static ValueSet of(Object... values) {
        return new ValueSet(Arrays.asList(values));
    }

    @Override
    public Iterator<Object> iterator() {
        return values.iterator();
    }

    @Override
    public int size() {
        return values.size();
    }
}
