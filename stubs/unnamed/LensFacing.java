// Stand-in for the host camera app's lens facing.
package unnamed;

public enum LensFacing {
    BACK,
    FRONT,
    EXTERNAL
}
