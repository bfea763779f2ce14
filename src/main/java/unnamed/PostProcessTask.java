/*
 * Post-processes a saved photo after HDR processing ends. While AGC.sHdr_process is 1, the task
 * re-posts itself on its handler every 100 ms; after that, it posts the work to a Handler on the
 * looper of the thread running it. The work applies Agc.medianFilter with the stored settings. If
 * the watermark pref is on, it then builds a caption from the file's EXIF tags and draws a logo or
 * time watermark. It ends with Agc.imageProcessing on the file.
 */
package unnamed;

import agc.Agc;

import android.media.ExifInterface;
import android.os.Handler;

import com.Globals;
import com.Utils.Pref;
import com.lanlaren.Log;
import com.lanlaren.util.AssetsUtil;

import java.io.IOException;

/**
 * Every field is fixed at construction; the filter settings are passed unchanged to
 * Agc.medianFilter.
 */
class PostProcessTask implements Runnable{
	/**
	 * Handler the task re-posts itself on while HDR processing is running.
	 */
	final Handler handler;
	final String filePath;
	final int dotfixValue;
	final int vesperLevel;
	final boolean isFront;
	final int beautyMicrodermabrasion;
	final int beautyDetail;

	public PostProcessTask(Handler handler,String filePath,int dotfix,boolean isFront,int vesperEffect,int beautyMicrodermabrasion,int beautyDetail){
		this.handler = handler;
		this.filePath = filePath;
		this.dotfixValue = dotfix;
		this.isFront = isFront;
		this.vesperLevel = vesperEffect;
		this.beautyMicrodermabrasion = beautyMicrodermabrasion;
		this.beautyDetail = beautyDetail;
	}

	@Override
	public void run() {
		// The same instance is re-posted on each try, so nothing is recomputed until the flag
		// changes.
		if (AGC.sHdr_process == 1){
			handler.postDelayed(this, 100);
		}else{
			// new Handler() binds to the looper of the thread that runs this method.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					// The filter runs before EXIF is read, so the tags come from the filtered
					// file.
					Agc.medianFilter(filePath,dotfixValue,isFront,vesperLevel,beautyMicrodermabrasion,beautyDetail);
					try {
						ExifInterface exifInterface = new ExifInterface(filePath);
						String focalLength35 = exifInterface.getAttribute("FocalLengthIn35mmFilm");
						String fNumber = exifInterface.getAttribute("FNumber");
						int ISO = exifInterface.getAttributeInt("ISOSpeedRatings",0);
						double exposureTime = exifInterface.getAttributeDouble("ExposureTime",0);
						// Caption built from the 35mm focal length, FNumber, the shutter text and
						// ISO. A missing string tag shows as null, and missing ISO or exposure as
						// 0.
						String focalLength = focalLength35 + "mm f/" + fNumber + " "+ Agc.getShutterSpeed(exposureTime)+" ISO" + ISO;
						if (Pref.MenuValue("pref_photo_watermark_key") == 1) {

							// A null or empty title falls back to Agc.getDeviceName().
							String title = Pref.getStringValue("pref_watermark_title_key", "");
							if (title == null || title.equals("")){
								title = Agc.getDeviceName();
							}

							// Type 0 draws a logo watermark with the caption; any other type draws
							// a time watermark using the digital font.
							if (Pref.MenuValue("pref_watermark_type_key",0) == 0) {
								int watermarkLogoType = Pref.MenuValue("pref_watermark_logo_key",0);
								// Logo index 0 and any index outside 1 to 20 keep this default
								// asset.
								String watermarkPath = "logo/agc87.png";
								if (watermarkLogoType == 1) {
									watermarkPath = "logo/agc86.png";
								} else if (watermarkLogoType == 2) {
									watermarkPath = "logo/agc.png";
								} else if (watermarkLogoType == 3) {
									watermarkPath = "logo/leica.png";
								} else if (watermarkLogoType == 4) {
									watermarkPath = "logo/mi.png";
								} else if (watermarkLogoType == 5) {
									watermarkPath = "logo/huawei.png";
								} else if (watermarkLogoType == 6) {
									watermarkPath = "logo/oneplus.png";
								} else if (watermarkLogoType == 7) {
									watermarkPath = "logo/oppo.png";
								} else if (watermarkLogoType == 8) {
									watermarkPath = "logo/vivo.png";
								} else if (watermarkLogoType == 9) {
									watermarkPath = "logo/samsung.png";
								} else if (watermarkLogoType == 10) {
									watermarkPath = "logo/sony.png";
								} else if (watermarkLogoType == 11) {
									watermarkPath = "logo/google.png";
								} else if (watermarkLogoType == 12) {
									watermarkPath = "logo/lenovo.png";
								} else if (watermarkLogoType == 13) {
									watermarkPath = "logo/moto.png";
								} else if (watermarkLogoType == 14) {
									watermarkPath = "logo/realme.png";
								} else if (watermarkLogoType == 15) {
									watermarkPath = "logo/iqoo.png";
								} else if (watermarkLogoType == 16) {
									watermarkPath = "logo/zeiss.png";
								} else if (watermarkLogoType == 17) {
									watermarkPath = "logo/meizu.png";
								} else if (watermarkLogoType == 18) {
									watermarkPath = "logo/lg.png";
								} else if (watermarkLogoType == 19) {
									watermarkPath = "logo/zte.png";
								} else if (watermarkLogoType == 20) {
									watermarkPath = "logo/poco.png";
								}
								// Assets are resolved to files so Agc.drawWaterMark receives
								// absolute paths.
								String logoPath = AssetsUtil.getAssetsFile(Globals.getAppContext(), watermarkPath).getAbsolutePath();
								String fontMiSans = AssetsUtil.getAssetsFile(Globals.getAppContext(), "fonts/MiSans-Demibold.ttf").getAbsolutePath();
								String fontPingFang = AssetsUtil.getAssetsFile(Globals.getAppContext(), "fonts/MiSans-Regular.ttf").getAbsolutePath();
								Agc.drawWaterMark(filePath, title, focalLength, logoPath, fontMiSans, fontPingFang);

							} else {
								String fontDIGITAL = AssetsUtil.getAssetsFile(Globals.getAppContext(), "fonts/DS-Digital-Bold.ttf").getAbsolutePath();
								Agc.drawTimeWaterMark(filePath, fontDIGITAL);
							}

							// Unless the lost-EXIF pref is set, the tags read before drawing are
							// written back to the file.
							if (!Pref.getBoolValue("pref_lost_exif_key")){
								exifInterface.saveAttributes();
							}
						}
					} catch (IOException e) {
						Log.e("ExifInterface Error: "+e.getMessage());
					}
					// Runs whether or not a watermark was drawn. An IOException does not skip it.
					Agc.imageProcessing(filePath);
				}
			});
		}
	}
}
