// Stand-in for the host camera app's optional flag value.
package unnamed;

public class OptionalValue {
    private final Object value;

    public OptionalValue(Object value) {
        this.value = value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public Object get() {
        return value;
    }
}
