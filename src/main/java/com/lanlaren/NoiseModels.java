/*
 * Chooses and sets up a noise model for a camera from its lens preferences, and supplies
 * noise-reduction offset and scale values. NoiseModelSelector reads the preferences, either by an
 * explicit aux key or for the current lens, and parses the model setting into noiseModelID or a
 * model file path. It flattens the config pairs into a comma-separated string and passes
 * everything to Agc.newNoiseModel. NR_Offset and NR_Scale then read the shared noiseModelID: at 0
 * they return the input unchanged, otherwise they return values computed by Agc.
 */
package com.lanlaren;

import agc.Agc;

import android.text.TextUtils;
import android.util.Pair;

import com.Globals;
import com.Utils.Lens;
import com.Utils.Pref;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NoiseModels {
  /**
   * Starts at -1 and is set again by each NoiseModelSelector call.
   */
  public static int noiseModelID = -1;
  public static int ISO_RESULT = 0;

  public static float NR_Offset( float in, int unsat ) {
    return noiseModelID == 0 ? in :
      (float)Agc.computeNoiseModelEntryO( unsat );
  }

  public static float NR_Scale( float in, int unsat ) {
    return noiseModelID == 0 ? in :
      (float)Agc.computeNoiseModelEntryS( unsat );
  }
  public static void NoiseModelSelector( Pair<Float,Float>[] cfg ) {
    String modelFileName = "";
    // A negative aux key means none is given, so the current lens's preferences and aux key are
    // used instead.
    int auxKey = Agc.getGcamAuxKey();
    String cameraID;
    String noiseModel;
    int iso_noise;
    float iso_noise_c;
    int m_iso_noise;
    if ( auxKey >= 0 ) {
      iso_noise = Pref.getAuxPrefIntValueByAuxKey( "pref_iso_noise_key", auxKey, 0 );
      iso_noise_c = Pref.getAuxPrefFloatValueByAuxKey( "pref_iso_noise_coeff_key", auxKey, 0.5f );
      m_iso_noise = Pref.getAuxPrefIntValueByAuxKey( "pref_manual_iso_noise_key", auxKey, 6400 );
      cameraID = Lens.getCameraID( auxKey );
      noiseModel = Pref.getAuxPrefStringValueByAuxKey( "pref_noise_model_key", auxKey, "" );
    } else {
      iso_noise = Pref.getAuxPrefIntValue( "pref_iso_noise_key" );
      iso_noise_c = Pref.getAuxPrefFloatValue( "pref_iso_noise_coeff_key", 0.5f );
      m_iso_noise = Pref.getAuxPrefIntValue( "pref_manual_iso_noise_key", 6400 );
      cameraID = Lens.getCameraID( Lens.getAuxKey() );
      noiseModel = Pref.getAuxPrefStringValue( "pref_noise_model_key" );
    }
    try {
      // An empty setting counts as model 0, e.g. "" gives 0 and "3" gives 3; any value that is not
      // an integer is treated as a file name in the noise folder.
      noiseModelID = Integer.parseInt( noiseModel.isEmpty()
        ? "0" : noiseModel );
    } catch ( NumberFormatException e ) {
      // not a number: the value names a noise model file, which no model id stands for
      noiseModelID = -1;
      modelFileName = new File( Globals.noiseFolder, noiseModel ).getAbsolutePath();
    }
    List<String> noiseString = new ArrayList<String>();
    // Pairs are flattened in order, so {(1.0, 2.0), (3.0, 4.0)} becomes "1.0,2.0,3.0,4.0".
    for ( Pair<Float, Float> split: cfg ) {
      noiseString.add( String.valueOf( split.first ) );
      noiseString.add( String.valueOf( split.second ) );
    }
    String noiseCfg = TextUtils.join(",", noiseString );
    Agc.newNoiseModel( cameraID, noiseModelID, modelFileName, noiseCfg, iso_noise, iso_noise_c, m_iso_noise, Globals.ISOsystem, Globals.maxAnalogSens );
  }
}
