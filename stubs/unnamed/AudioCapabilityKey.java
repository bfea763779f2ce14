// Stand-in for the host camera app's audio capability keys.
package unnamed;

public final class AudioCapabilityKey {
    public static final TypedFlag EXTERNAL_MIC = new TypedFlag("camcorder.external_mic", TypedFlag.Kind.BOOL);
}
