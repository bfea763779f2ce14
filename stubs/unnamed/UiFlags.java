// Stand-in for the host camera app's user interface flags.
package unnamed;

public final class UiFlags {
    public static final TypedFlag simplifiedUi = new TypedFlag("camera.simplified_ui", TypedFlag.Kind.BOOL);
}
