// Stand-in for the host camera app's chameleon (HDRnet) flags.
package unnamed;

public final class ChameleonFlags {
    public static final TypedFlag chameleonEnabled = new TypedFlag("camera.chameleon_enabled", TypedFlag.Kind.BOOL);
}
