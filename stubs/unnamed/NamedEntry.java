// Stand-in for the host camera app's named list entry.
package unnamed;

public class NamedEntry {
    public final String name;

    public NamedEntry(String name) {
        this.name = name;
    }
}
