// Stand-in for the host camera app's wrapper of a Camera2 request builder: keeps the builder it
// was made from and the entries set on it.
package unnamed;

import android.hardware.camera2.CaptureRequest;

public class CaptureRequestBuilder extends RequestBuilder {
    public final CaptureRequest.Builder builder;

    public CaptureRequestBuilder(CaptureRequest.Builder builder) {
        this.builder = builder;
    }
}
