/*
 * Checks that GeometricCalibration.setQuality records the quality it is given, read back from
 * GcamModuleJNI.geometricCalibrations under the object's swigCPtr. Once the preference set in the
 * test is 1, the recorded quality is 1 whatever was asked.
 */
package com.google.googlex.gcam;

import static org.junit.Assert.assertEquals;

import com.Utils.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeometricCalibrationTest {
    private static Object quality(GeometricCalibration calibration) {
        return GcamModuleJNI.geometricCalibrations.get(calibration.swigCPtr).get("quality");
    }

    @Test
    public void lightroomForcesQualityOne() {
        GeometricCalibration calibration = new GeometricCalibration();
        calibration.setQuality(3);
        assertEquals(3, quality(calibration));

        Pref.setMenuValue("pref_camera_lightroom_key", 1);
        calibration.setQuality(3);
        assertEquals(1, quality(calibration));
        calibration.release();
    }
}
