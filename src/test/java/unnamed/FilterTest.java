/*
 * Checks the two list-position filters: AnyFilter accepts any index inside the list, while
 * NameFilter also needs the entry's name to match.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FilterTest {
    private final List<String> list = Arrays.asList("a", "b");

    @Test
    public void anyFilterMatchesEveryPositionInTheList() {
        assertTrue(AnyFilter.INSTANCE.matches(list, 1, new NamedEntry("x")));
        // Index 2 equals the list's size, so it falls outside the list.
        assertFalse(AnyFilter.INSTANCE.matches(list, 2, new NamedEntry("x")));
    }

    @Test
    public void nameFilterNeedsThePositionAndTheName() {
        NameFilter filter = new NameFilter("main");
        assertTrue(filter.matches(list, 0, new NamedEntry("main")));
        // The index is valid here, so only the name decides the result.
        assertFalse(filter.matches(list, 0, new NamedEntry("aux")));
        // Outside the list the entry is not looked at.
        assertFalse(filter.matches(list, 5, null));
    }
}
