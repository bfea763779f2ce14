// Stand-in for the host camera app's intent (capture mode) types.
package unnamed;

public enum IntentType {
    PHOTO,
    PORTRAIT,
    LONG_EXPOSURE,
    IMAGE_INTENT
}
