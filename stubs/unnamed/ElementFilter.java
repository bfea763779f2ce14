// Stand-in for the host camera app's filter of list entries.
package unnamed;

import java.util.List;

public interface ElementFilter {
    boolean matches(List list, int index, NamedEntry entry);
}
