// Stand-in for the host camera app's preview flags.
package unnamed;

public final class PreviewFlags {
    public static final TypedFlag glPreview = new TypedFlag("camera.gl_preview", TypedFlag.Kind.BOOL);
    public static final TypedFlag previewStabilization = new TypedFlag("camera.preview_stabilization", TypedFlag.Kind.BOOL);
}
