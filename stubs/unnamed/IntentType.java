// Stand-in for the host camera app's intent (capture mode) types.
package unnamed;

public enum IntentType {
    PHOTO,
    PORTRAIT,
    LONG_EXPOSURE,
    IMAGE_INTENT;

    /** The shot mode number that agc.Agc is told for this intent (2 is night sight). */
    public final int modeId = ordinal();
}
