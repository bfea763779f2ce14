// Stand-in for the host camera app's zero shutter lag flags.
package unnamed;

public final class ZslFlags {
    public static final TypedFlag zslBurst = new TypedFlag("camera.zsl_burst", TypedFlag.Kind.BOOL);
    public static final TypedFlag zslHdr = new TypedFlag("camera.zsl_hdr", TypedFlag.Kind.BOOL);
    public static final TypedFlag zslNight = new TypedFlag("camera.zsl_night", TypedFlag.Kind.BOOL);
}
