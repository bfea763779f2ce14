/*
 * Checks the text reports LogData writes to the log folder: the device report that
 * AGC.mergeSetting leaves behind, and a RAW format report whose file name carries the current
 * lens. Each entry is a heading line followed by its value, printed as a name with a number in
 * brackets; for formats, that number is the ImageFormat constant, e.g. RAW10(37).
 */
package com.lanlaren;

import static org.junit.Assert.assertTrue;

import android.graphics.ImageFormat;

import com.Utils.Lens;
import com.Utils.Pref;
import com.Utils.TestCameras;
import com.google.googlex.gcam.ShotParams;

import java.util.Arrays;

import unnamed.AGC;
import unnamed.FeatureSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @Test
    public void deviceReportNamesTheChosenEntries() throws Exception {
        // These are static fields, set before the report is written so that it names them.
        LogData.Device.imageReaderFormat = ImageFormat.RAW10;
        LogData.Device.preview = ImageFormat.YUV_420_888;

        // a forced Wiener merge: the merge setting reports it
        Pref.setMenuValue("pref_merge_key", 1);
        // Merge value 1 is reported as Wiener(0), so the bracketed number there is not the stored
        // value.
        AGC.mergeSetting(new ShotParams(), new FeatureSet());

        String report = LogTest.read("_Device.log");
        assertTrue(report.contains("Merge Method:\nWiener(0)"));
        assertTrue(report.contains("Image Reader Format:\nRAW10(37)"));
        assertTrue(report.contains("Preview:\nYUV_420_888(35)"));
        assertTrue(report.contains("Model: "));
    }

    @Test
    public void formatReportGoesToTheCurrentCamerasFile() throws Exception {
        TestCameras.addPhone();
        // Lens 3 is current, so the report goes to _RawFormat_3.log.
        Lens.setAuxKey(3);
        LogData.Format format = new LogData.Format();
        format.fixResolution = ImageFormat.RAW12;
        format.formats = new int[]{ImageFormat.RAW10, ImageFormat.RAW_SENSOR};
        format.current = ImageFormat.RAW_SENSOR;
        format.resolution = Arrays.asList("4000x3000");

        format.log();

        String report = LogTest.read("_RawFormat_3.log");
        assertTrue(report.startsWith("Fix Resolution:\nOff(0) => RAW12(38)\n"));
        assertTrue(report.contains("HDR+ Formats:\n[RAW10(37), RAW_SENSOR(32)]\n"));
        assertTrue(report.contains("Current:\nRAW_SENSOR(32)\nResolution:\n[4000x3000]"));
    }
}
