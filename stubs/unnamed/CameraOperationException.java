// Stand-in for the host camera app's one exception type for failed camera calls.
package unnamed;

public class CameraOperationException extends Exception {
    public CameraOperationException(Throwable cause) {
        super(cause);
    }
}
