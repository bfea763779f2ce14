// Stand-in for the host camera app's focus capability keys.
package unnamed;

public final class FocusCapabilityKey {
    public static final TypedFlag INFINITY_FOCUS = new TypedFlag("camera.infinity_focus", TypedFlag.Kind.BOOL);
    public static final TypedFlag touchFocus = new TypedFlag("camera.touch_focus", TypedFlag.Kind.BOOL);
    public static final TypedFlag continuousFocus = new TypedFlag("camera.continuous_focus", TypedFlag.Kind.BOOL);
    public static final TypedFlag focusTracking = new TypedFlag("camera.focus_tracking", TypedFlag.Kind.BOOL);
}
