// Stand-in for the host camera app's contiguous value set: every value of a domain in a range.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ContiguousValues extends ValueSet {
    private ContiguousValues(List<Object> values) {
        super(values);
    }

    public static ContiguousValues create(ValueRange range, ValueDomain domain) {
        List<Object> values = new ArrayList<>();
        for (Comparable v = range.lower; v.compareTo(range.upper) <= 0; v = domain.next(v)) {
            values.add(v);
        }
        return new ContiguousValues(values);
    }
}
