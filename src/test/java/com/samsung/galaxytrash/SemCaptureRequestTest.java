/*
 * Checks the vendor capture-request keys and the parameter helper. Keys from SemCaptureRequest can
 * be set on a plain CaptureRequest.Builder and read back with their vendor names.
 * PdkUtil.setSamsungParameter logs a failure, without throwing, when the vendor jar is absent.
 */
package com.samsung.galaxytrash;

import static org.junit.Assert.assertEquals;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraMetadataNative;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SemCaptureRequestTest {
    @Test
    public void vendorKeysGoIntoACaptureRequest() {
        // A builder over empty native metadata for logical camera "0", with no physical camera
        // ids.
        CaptureRequest.Builder builder = new CaptureRequest.Builder(new CameraMetadataNative(), false,
                CameraCaptureSession.SESSION_ID_NONE, "0", Collections.emptySet());

        builder.set(SemCaptureRequest.CONTROL_LIVE_HDR_MODE, 1);
        builder.set(SemCaptureRequest.CONTROL_SHOOTING_MODE, 3);

        assertEquals("samsung.android.control.liveHdrMode", SemCaptureRequest.CONTROL_LIVE_HDR_MODE.getName());
        assertEquals(Integer.valueOf(1), builder.get(SemCaptureRequest.CONTROL_LIVE_HDR_MODE));
        assertEquals(Integer.valueOf(3), builder.get(SemCaptureRequest.CONTROL_SHOOTING_MODE));
    }

    @Test
    public void setSamsungParameterWithoutTheVendorJarReturns() {
        // The call gets a null target and a "key=value" string, and the outcome is read from the
        // first entry logged under the PdkUtil-tdrk tag.
        PdkUtil.setSamsungParameter(null, SemCameraParameter.CONTROL_SHOOTING_MODE + "=1");

        assertEquals("Fail to set samsung parameter to camera device. (No implementation)",
                ShadowLog.getLogsForTag("PdkUtil-tdrk").get(0).msg);
    }
}
