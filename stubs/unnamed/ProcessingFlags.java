// Stand-in for the host camera app's processing flags.
package unnamed;

public final class ProcessingFlags {
    public static final TypedFlag pckLargeYuv = new TypedFlag("camera.pck_large_yuv", TypedFlag.Kind.BOOL);
    public static final TypedFlag rawProcessing = new TypedFlag("camera.raw_processing", TypedFlag.Kind.BOOL);
    public static final TypedFlag yuvReprocessing = new TypedFlag("camera.yuv_reprocessing", TypedFlag.Kind.BOOL);
    public static final TypedFlag jpegReprocessing = new TypedFlag("camera.jpeg_reprocessing", TypedFlag.Kind.BOOL);
    public static final TypedFlag pckReprocessing = new TypedFlag("camera.pck_reprocessing", TypedFlag.Kind.BOOL);
    public static final TypedFlag gpuProcessing = new TypedFlag("camera.gpu_processing", TypedFlag.Kind.BOOL);
    public static final TypedFlag backgroundProcessing = new TypedFlag("camera.background_processing", TypedFlag.Kind.BOOL);
    public static final TypedFlag parallelProcessing = new TypedFlag("camera.parallel_processing", TypedFlag.Kind.BOOL);
    public static final TypedFlag processingThreads = new TypedFlag("camera.processing_threads", TypedFlag.Kind.TYPED);
    public static final TypedFlag hardwareDenoise = new TypedFlag("camera.hardware_denoise", TypedFlag.Kind.BOOL);
    public static final TypedFlag hardwareSharpen = new TypedFlag("camera.hardware_sharpen", TypedFlag.Kind.BOOL);
}
