// Stand-in for the host camera app's HDR flags.
package unnamed;

public final class HdrFlags {
    public static final TypedFlag hdrAuto = new TypedFlag("camera.hdr_auto", TypedFlag.Kind.BOOL);
    public static final TypedFlag hdrZsl = new TypedFlag("camera.hdr_zsl", TypedFlag.Kind.BOOL);
    public static final TypedFlag hdrBracket = new TypedFlag("camera.hdr_bracket", TypedFlag.Kind.BOOL);
    public static final TypedFlag hdrPlusEnhanced = new TypedFlag("camera.hdr_plus_enhanced", TypedFlag.Kind.BOOL);
    public static final TypedFlag hdrPlusPreview = new TypedFlag("camera.hdr_plus_preview", TypedFlag.Kind.BOOL);
    public static final TypedFlag hdrNetPreview = new TypedFlag("camera.hdr_net_preview", TypedFlag.Kind.BOOL);
    public static final TypedFlag hdrNetCapture = new TypedFlag("camera.hdr_net_capture", TypedFlag.Kind.BOOL);
}
