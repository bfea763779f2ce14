/*
 * Turns the AWB preferences into a color calibration for the Gcam static metadata. A numeric
 * preference or a calibration file name is passed to Agc.newAwb, together with the bg and rg
 * coefficients and the camera id. Afterwards, each AWB entry Agc reports becomes an illuminant
 * holding its rg and bg ratios. The illuminants and the grgb ratio are stored in a
 * QcColorCalibration, which is attached to the metadata.
 */
package unnamed;

import agc.Agc;

import com.Globals;
import com.Utils.Lens;
import com.Utils.Pref;
import com.lanlaren.Log;
import com.google.googlex.gcam.GcamModuleJNI;
import com.google.googlex.gcam.QcColorCalibration;
import com.google.googlex.gcam.QcColorCalibration$IlluminantData;
import com.google.googlex.gcam.QcIlluminantVector;
import com.google.googlex.gcam.StaticMetadata;

import java.io.File;

public class Awb {
    public static void getQcColorCalibration(StaticMetadata staticMetadata) {

        int len = 0;
        String countText = "";
        String pref_tuning_file = "";
        // A non-negative Gcam aux key chooses the camera; otherwise the Lens aux key does.
        String cameraId = (Agc.getGcamAuxKey() >= 0) ? Lens.getCameraID(Agc.getGcamAuxKey()) : Lens.getCameraID(Lens.getAuxKey());
        float pref_awbratio_key = Pref.getColorsFloatValue("awb","pref_awbratio_key",1.00293f);

        float pref_awbbg_profile = Pref.getColorsFloatValue("awb","pref_awb_bg_coeff_key",1);
        float pref_awbrg_profile = Pref.getColorsFloatValue("awb", "pref_awb_rg_coeff_key", 1);

        String awbValue = Pref.getColorsStringValue("awb","pref_awb_key","2");

        // A numeric value becomes len directly, so "3" gives len 3 with no tuning file. An empty
        // value gives len 0.
        try {
            countText = awbValue;
            if (countText.isEmpty())
                countText = "0";
            len = Integer.parseInt(countText);

        } catch (NumberFormatException e) {
            // Not a number: a .txt or .gawb name is a calibration file in the AWB folder
            int dotIdx = awbValue.lastIndexOf('.');
            String extension = null;
            boolean isCalFile = false;
            // Requiring dotIdx > 0 means a name like ".txt" has no extension and falls to len -2.
            if (dotIdx > 0) {
                extension = awbValue.substring(dotIdx + 1);
            }
            if ("txt".equals(extension)) {
                isCalFile = true;
                len = -1;
            } else if ("gawb".equals(extension)) {
                isCalFile = true;
                len = -1;
            } else {
                len = -2;
            }
            if (isCalFile) {
                File f = new File(Globals.awbFolder, awbValue);
                awbValue = f.getAbsolutePath();
            }
            // For -2 the raw preference text is passed on unchanged; for -1 it is the absolute
            // path inside Globals.awbFolder.
            pref_tuning_file = awbValue;

        }

        // Runs before the loop, which reads the entry count and per-entry ratios from Agc.
        Agc.newAwb(len, pref_tuning_file, pref_awbbg_profile, pref_awbrg_profile, cameraId);

        QcColorCalibration qcColorCalibration = new QcColorCalibration();

        try {
            QcIlluminantVector qcIlluminantVector = new QcIlluminantVector();

            for (int i = 0; i < Agc.getAWBEntryLen(); i++) {
                QcColorCalibration$IlluminantData qcColorCalibration_IlluminantData = new QcColorCalibration$IlluminantData();
                GcamModuleJNI.QcColorCalibration_IlluminantData_rg_ratio_set(qcColorCalibration_IlluminantData.a, qcColorCalibration_IlluminantData, Agc.computeAWBEntryRG(i));
                GcamModuleJNI.QcColorCalibration_IlluminantData_bg_ratio_set(qcColorCalibration_IlluminantData.a, qcColorCalibration_IlluminantData, Agc.computeAWBEntryBG(i));
                GcamModuleJNI.QcIlluminantVector_add(qcIlluminantVector.a, qcIlluminantVector, qcColorCalibration_IlluminantData.a, qcColorCalibration_IlluminantData);
            }
            GcamModuleJNI.QcColorCalibration_illuminant_data_set(qcColorCalibration.a, qcColorCalibration, qcIlluminantVector.a, qcIlluminantVector);
            GcamModuleJNI.QcColorCalibration_grgb_ratio_set(qcColorCalibration.a, qcColorCalibration, pref_awbratio_key);
        } catch (Throwable err) {
            Log.e("AWB didn't work");
        }

        GcamModuleJNI.StaticMetadata_qc_color_calibration_set(staticMetadata.a, staticMetadata, qcColorCalibration.a, qcColorCalibration);
    }
}
