// Stand-in for the host camera app's detection flags.
package unnamed;

public final class DetectionFlags {
    public static final TypedFlag sceneDetection = new TypedFlag("camera.scene_detection", TypedFlag.Kind.BOOL);
    public static final TypedFlag faceDetection = new TypedFlag("camera.face_detection", TypedFlag.Kind.BOOL);
}
