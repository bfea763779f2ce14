// Stand-in for the host camera app's vendor request keys for manual white balance.
package unnamed;

import android.hardware.camera2.CaptureRequest;

public class AwbKeys {
    public static final CaptureRequest.Key<Integer> awbModeKey = new CaptureRequest.Key<>("unnamed.control.awbMode", Integer.class);
    public static final CaptureRequest.Key<float[]> awbGainsKey = new CaptureRequest.Key<>("unnamed.control.awbGains", float[].class);
}
