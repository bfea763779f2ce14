// Stand-in for the host camera app's typed flag: a flag name and the kind of value it takes.
package unnamed;

public class TypedFlag implements ConfigKey {
    public enum Kind { TYPED, BOOL, FLOAT, STRING }

    public final String name;
    public final Kind kind;

    public TypedFlag(String name, Kind kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return name;
    }
}
