// Stand-in for the host camera app's extra features flags.
package unnamed;

public final class ExtraFlags {
    public static final TypedFlag frontWideDefault = new TypedFlag("camera.front_wide_default", TypedFlag.Kind.BOOL);
    public static final TypedFlag chameleon = new TypedFlag("camera.chameleon", TypedFlag.Kind.BOOL);
    public static final TypedFlag goudaShastaZsl = new TypedFlag("camera.gouda_shasta_zsl", TypedFlag.Kind.BOOL);
    public static final TypedFlag bracketing = new TypedFlag("camera.bracketing", TypedFlag.Kind.BOOL);
    public static final TypedFlag longExposureAuto = new TypedFlag("camera.long_exposure_auto", TypedFlag.Kind.BOOL);
    public static final TypedFlag longExposureZsl = new TypedFlag("camera.long_exposure_zsl", TypedFlag.Kind.BOOL);
    public static final TypedFlag nightSightAuto = new TypedFlag("camera.night_sight_auto", TypedFlag.Kind.BOOL);
    public static final TypedFlag astroPreview = new TypedFlag("camera.astro_preview", TypedFlag.Kind.BOOL);
    public static final TypedFlag astroTimelapse = new TypedFlag("camera.astro_timelapse", TypedFlag.Kind.BOOL);
}
