// Stand-in for the host camera app's default flags.
package unnamed;

public final class FlagDefaults {
    public static final Flags defaultFlag = new Flags();
}
