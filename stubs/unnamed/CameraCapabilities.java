// Stand-in for the host camera app's summary of what a camera can do.
package unnamed;

public class CameraCapabilities {
    public boolean zoomRatioSupported;
}
