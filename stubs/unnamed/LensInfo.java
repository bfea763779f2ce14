// Stand-in for the host camera app's lens info of the open camera.
package unnamed;

public class LensInfo {
}
