// Stand-in for the host camera app's capture options of a shot.
package unnamed;

public class CaptureOptions {
    public boolean enabled;
}
