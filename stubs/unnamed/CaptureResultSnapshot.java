// Stand-in for the host camera app's stored copy of a capture result.
package unnamed;

public class CaptureResultSnapshot extends CaptureResultReader {
}
