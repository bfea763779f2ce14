// Stand-in for the host camera app's lens flags.
package unnamed;

public final class LensFlags {
    public static final TypedFlag lensSwitching = new TypedFlag("camera.lens_switching", TypedFlag.Kind.BOOL);
}
