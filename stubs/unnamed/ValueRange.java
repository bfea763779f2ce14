// Stand-in for the host camera app's closed range of values.
package unnamed;

public class ValueRange {
    public final Comparable lower;
    public final Comparable upper;

    private ValueRange(Comparable lower, Comparable upper) {
        this.lower = lower;
        this.upper = upper;
    }

    /** The range from lower to upper, both included. */
    public static ValueRange between(Comparable lower, Comparable upper) {
        return new ValueRange(lower, upper);
    }
}
