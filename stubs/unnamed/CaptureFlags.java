// Stand-in for the host camera app's capture flags.
package unnamed;

public final class CaptureFlags {
    public static final TypedFlag fastCapture = new TypedFlag("camera.fast_capture", TypedFlag.Kind.BOOL);
    public static final TypedFlag captureAnimation = new TypedFlag("camera.capture_animation", TypedFlag.Kind.BOOL);
    public static final TypedFlag captureShutterSound = new TypedFlag("camera.capture_shutter_sound", TypedFlag.Kind.BOOL);
    public static final TypedFlag captureQueue = new TypedFlag("camera.capture_queue", TypedFlag.Kind.BOOL);
}
