// Stand-in for the host camera app's multi-stream flags.
package unnamed;

public final class MtsFlags {
    public static final TypedFlag gpuYuv = new TypedFlag("camera.gpu_yuv", TypedFlag.Kind.BOOL);
    public static final TypedFlag fastHdr = new TypedFlag("camera.fast_hdr", TypedFlag.Kind.BOOL);
    public static final TypedFlag fourK = new TypedFlag("camera.four_k", TypedFlag.Kind.BOOL);
}
