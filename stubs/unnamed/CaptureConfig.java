// Stand-in for the host camera app's configuration of a capture: holds what it is given.
package unnamed;

import com.google.googlex.gcam.Gcam;

public class CaptureConfig {
    public int rawFormat;
    public GcaConfig flags = new GcaConfig();
    public CaptureOptions captureOptions = new CaptureOptions();
    public Gcam gcam = new Gcam();
    public CameraInfoReader cameraInfo = new CameraInfoReader();
}
