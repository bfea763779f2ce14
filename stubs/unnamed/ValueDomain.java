// Stand-in for the host camera app's discrete domain: the step from a value to the next.
package unnamed;

public abstract class ValueDomain {
    public static final ValueDomain INTEGERS = new ValueDomain() {
        @Override
        public Comparable next(Comparable value) {
            return (Integer) value + 1;
        }
    };

    public abstract Comparable next(Comparable value);
}
