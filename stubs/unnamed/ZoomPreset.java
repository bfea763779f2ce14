// Stand-in for the host camera app's zoom presets: the modes that keep a zoom of their own.
package unnamed;

public enum ZoomPreset {
    PHOTO,
    PORTRAIT
}
