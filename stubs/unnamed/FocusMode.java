// Stand-in for the host camera app's focus modes: the manual (off) presets.
package unnamed;

public enum FocusMode {
    OFF_NEAR,
    OFF_MEDIAN,
    OFF_FAR,
    OFF_INFINITY
}
