// Stand-in for the host camera app's precondition checks.
package unnamed;

public final class Checks {
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
