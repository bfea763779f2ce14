// Stand-in for the host camera app's HDR+ session: a refresh rebuilds its repeating request,
// which runs the request hook AGC.setFocus on it.
package unnamed;

public class HdrPlusSession {
    public final CaptureRequestBuilder request;
    public int refreshes;

    public HdrPlusSession(CaptureRequestBuilder request) {
        this.request = request;
    }

    public void refresh(int reason) {
        refreshes++;
        AGC.setFocus(request);
    }
}
