/*
 * Checks how Awb.getQcColorCalibration fills a StaticMetadata's colour calibration from
 * preferences. The source is either an entry count or a calibration file named by pref_awb_key,
 * and the ratios are scaled by per-lens red/green and blue/green coefficients. setUp fixes aux key
 * 0 and those coefficients, and each test reads a fresh result through calibrate().
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.Globals;
import com.Utils.Lens;
import com.Utils.Pref;
import com.google.googlex.gcam.QcColorCalibration;
import com.google.googlex.gcam.StaticMetadata;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AwbTest {
    @Before
    public void setUp() {
        Lens.setAuxKey(0);
        Pref.setMenuValue("pref_awb_rg_coeff_key", "2");
        Pref.setMenuValue("pref_awb_bg_coeff_key_0", "0.5");
    }

    /**
     * Builds a new StaticMetadata on every call and returns the calibration that
     * getQcColorCalibration stored in it.
     */
    private static QcColorCalibration calibrate() {
        StaticMetadata metadata = new StaticMetadata();
        Awb.getQcColorCalibration(metadata);
        return metadata.qcColorCalibration;
    }

    @Test
    public void numericEntryCount() {
        Pref.setMenuValue("pref_awb_key", "3");
        QcColorCalibration calibration = calibrate();
        assertEquals(3, calibration.illuminantData.items.size());
        // Each generated entry carries the coefficients from setUp: rg 2 and bg 0.5.
        assertEquals(2f, calibration.illuminantData.items.get(2).rgRatio, 0);
        assertEquals(0.5f, calibration.illuminantData.items.get(2).bgRatio, 0);
        assertEquals(1.00293f, calibration.grgbRatio, 0);

        // An empty value counts as 0 entries.
        Pref.setMenuValue("pref_awb_key_0", "");
        // Setting the _0 key to empty drops the count from 3 to 0, so for aux key 0 that key is
        // read in place of pref_awb_key.
        assertEquals(0, calibrate().illuminantData.items.size());
    }

    @Test
    public void calibrationFileInAwbFolder() throws Exception {
        Globals.awbFolder.mkdirs();
        // The first line is split by a space and the second by a comma, so both separators must be
        // accepted.
        Files.write(new File(Globals.awbFolder, "lab.txt").toPath(), "0.5 0.6\n0.7,0.8\n".getBytes());
        Pref.setMenuValue("pref_awb_key", "lab.txt");
        Pref.setMenuValue("pref_awbratio_key", "1.1");
        QcColorCalibration calibration = calibrate();
        assertEquals(2, calibration.illuminantData.items.size());
        // The file ratios are scaled by setUp's coefficients: 0.7 × 2 = 1.4 and 0.8 × 0.5 = 0.4.
        assertEquals(1.4f, calibration.illuminantData.items.get(1).rgRatio, 1e-6);
        assertEquals(0.4f, calibration.illuminantData.items.get(1).bgRatio, 1e-6);
        // pref_awbratio_key sets grgbRatio directly, with no scaling.
        assertEquals(1.1f, calibration.grgbRatio, 0);

        // A name without .txt or .gawb is not looked up in the folder.
        Pref.setMenuValue("pref_awb_key", "lab");
        assertEquals(0, calibrate().illuminantData.items.size());
    }
}
