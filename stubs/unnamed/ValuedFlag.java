// Stand-in for the host camera app's valued flag: a flag name and its allowed values (null when
// none were given).
package unnamed;

public class ValuedFlag implements ConfigKey {
    public final String name;
    public final ValueSet allowedValues;

    public ValuedFlag(String name, ValueSet allowedValues) {
        this.name = name;
        this.allowedValues = allowedValues;
    }

    @Override
    public String toString() {
        return name;
    }
}
