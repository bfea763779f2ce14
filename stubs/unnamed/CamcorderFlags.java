// Stand-in for the host camera app's video recording flags.
package unnamed;

public final class CamcorderFlags {
    public static final TypedFlag trkYuv = new TypedFlag("camera.trk_yuv", TypedFlag.Kind.BOOL);
    public static final TypedFlag codecVideo = new TypedFlag("camera.codec_video", TypedFlag.Kind.BOOL);
    public static final TypedFlag videoHdr = new TypedFlag("camera.video_hdr", TypedFlag.Kind.BOOL);
    public static final TypedFlag videoBoost = new TypedFlag("camera.video_boost", TypedFlag.Kind.BOOL);
    public static final TypedFlag videoBoostLowLight = new TypedFlag("camera.video_boost_low_light", TypedFlag.Kind.BOOL);
    public static final TypedFlag videoNightSight = new TypedFlag("camera.video_night_sight", TypedFlag.Kind.BOOL);
    public static final TypedFlag videoStabilization = new TypedFlag("camera.video_stabilization", TypedFlag.Kind.BOOL);
    public static final TypedFlag cinematicPan = new TypedFlag("camera.cinematic_pan", TypedFlag.Kind.BOOL);
    public static final TypedFlag videoBlur = new TypedFlag("camera.video_blur", TypedFlag.Kind.BOOL);
    public static final TypedFlag hevcRecording = new TypedFlag("camera.hevc_recording", TypedFlag.Kind.BOOL);
    public static final TypedFlag videoSnapshot = new TypedFlag("camera.video_snapshot", TypedFlag.Kind.BOOL);
}
