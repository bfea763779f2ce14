/*
 * Same steps as PostProcessTask. It waits in 100 ms steps while AGC.sHdr_process is 1, then
 * filters the file, optionally draws a logo or time watermark captioned from EXIF, and runs
 * Agc.imageProcessing. Its logo table covers indexes 1 to 18 with a different default asset, and
 * the fallback title comes from Agc.getDeviceName(Build.DEVICE).
 */
package unnamed;

import agc.Agc;

import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;

import com.Globals;
import com.Utils.Pref;
import com.lanlaren.Log;
import com.lanlaren.util.AssetsUtil;

import java.io.IOException;

/**
 * Fields are public but final, set once by the constructor.
 */
public class PostProcessTaskAlt implements Runnable{
	public final Handler handler;
	public final String filePath;
	public final int dotfixValue;
	public final int vesperLevel;
	public final boolean isFront;
	public final int beautyMicrodermabrasion;
	public final int beautyDetail;

	public PostProcessTaskAlt(Handler handler,String filePath,int dotfix,boolean isFront,int vesperEffect,int beautyMicrodermabrasion,int beautyDetail){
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
		// Polls by re-posting the same instance every 100 ms until the HDR flag is no longer 1.
		if (AGC.sHdr_process == 1){
			handler.postDelayed(this, 100);
		}else{
			// new Handler() binds to the looper of the thread that runs this method.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					// Filtering comes first, so the EXIF read below sees the filtered file.
					Agc.medianFilter(filePath,dotfixValue,isFront,vesperLevel,beautyMicrodermabrasion,beautyDetail);
					try {
						ExifInterface exifInterface = new ExifInterface(filePath);
						String focalLength35 = exifInterface.getAttribute("FocalLengthIn35mmFilm");
						String fNumber = exifInterface.getAttribute("FNumber");
						int ISO = exifInterface.getAttributeInt("ISOSpeedRatings",0);
						double exposureTime = exifInterface.getAttributeDouble("ExposureTime",0);
						// A missing string tag appears as null in the caption, and missing ISO or
						// exposure as 0.
						String focalLength = focalLength35 + "mm f/" + fNumber + " "+ Agc.getShutterSpeed(exposureTime)+" ISO" + ISO;
						if (Pref.MenuValue("pref_photo_watermark_key") == 1) {

							String title = Pref.getStringValue("pref_watermark_title_key", "");
							if (title == null || title.equals("")){
								// A null or empty title falls back to the name Agc gives for
								// Build.DEVICE.
								title = Agc.getDeviceName(Build.DEVICE);
							}

							if (Pref.MenuValue("pref_watermark_type_key",0) == 0) {
								int watermarkLogoType = Pref.MenuValue("pref_watermark_logo_key",0);
								// Indexes 1 to 18 pick a logo asset; 0 and any other index fall
								// through to the last default.
								String watermarkPath = watermarkLogoType == 1 ? "logo/leica.png" :
										watermarkLogoType == 2 ? "logo/mi.png" :
												watermarkLogoType == 3 ? "logo/huawei.png" :
														watermarkLogoType == 4 ? "logo/oneplus.png" :
																watermarkLogoType == 5 ? "logo/oppo.png" :
																		watermarkLogoType == 6 ? "logo/vivo.png" :
																				watermarkLogoType == 7 ? "logo/samsung.png" :
																						watermarkLogoType == 8 ? "logo/sony.png" :
																								watermarkLogoType == 9 ? "logo/google.png" :
																										watermarkLogoType == 10 ? "logo/lenovo.png" :
																												watermarkLogoType == 11 ? "logo/moto.png" :
																														watermarkLogoType == 12 ? "logo/realme.png" :
																																watermarkLogoType == 13 ? "logo/iqoo.png" :
																																		watermarkLogoType == 14 ? "logo/zeiss.png" :
																																				watermarkLogoType == 15 ? "logo/meizu.png" :
																																						watermarkLogoType == 16 ? "logo/lg.png" :
																																								watermarkLogoType == 17 ? "logo/zte.png" :
																																										watermarkLogoType == 18 ? "logo/poco.png" :
																																												"logo/agc.png";
								String logoPath = AssetsUtil.getAssetsFile(Globals.getAppContext(), watermarkPath).getAbsolutePath();
								String fontMiSans = AssetsUtil.getAssetsFile(Globals.getAppContext(), "fonts/MiSans-Demibold.ttf").getAbsolutePath();
								String fontPingFang = AssetsUtil.getAssetsFile(Globals.getAppContext(), "fonts/MiSans-Regular.ttf").getAbsolutePath();
								Agc.drawWaterMark(filePath, title, focalLength, logoPath, fontMiSans, fontPingFang);

							} else {
								String fontDIGITAL = AssetsUtil.getAssetsFile(Globals.getAppContext(), "fonts/DS-Digital-Bold.ttf").getAbsolutePath();
								// Any watermark type other than 0 draws only the time watermark,
								// with the digital font.
								Agc.drawTimeWaterMark(filePath, fontDIGITAL);
							}

							// Unless the lost-EXIF pref is set, the tags read before drawing are
							// saved back to the file.
							if (!Pref.getBoolValue("pref_lost_exif_key")){
								exifInterface.saveAttributes();
							}
						}
					} catch (IOException e) {
						Log.e("ExifInterface Error: "+e.getMessage());
					}
					// Runs even when no watermark is enabled. An IOException does not skip it.
					Agc.imageProcessing(filePath);
				}
			});
		}
	}
}
