// Stand-in for the host camera app's camera info: the characteristics and what they allow.
package unnamed;

public class CameraInfoReader extends CameraCharacteristicsReader {
    public final CameraCapabilities capabilities = new CameraCapabilities();
}
