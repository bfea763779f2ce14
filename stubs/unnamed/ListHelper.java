// Stand-in for the host camera app's list helper; access$1700 is its position check.
package unnamed;

import java.util.List;

public final class ListHelper {
    /** Whether index is a position in the list. */
    public static boolean access$1700(List list, int index) {
        return index >= 0 && index < list.size();
    }
}
