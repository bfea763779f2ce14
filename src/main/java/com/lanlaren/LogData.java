/*
 * Gathers camera and capture settings into plain-text reports and writes them through
 * Agc.logToFile. Sentinel values (Integer.MAX_VALUE, Float.MAX_VALUE and a null String) mark
 * values that are not set, and the format helpers print them as "--". Device.log reads its static
 * fields as they stand when it is called and writes a single report. A Format instance writes a
 * fix-resolution line, then format, current and resolution lines, to a per-camera file. Lens
 * writes its listed preferences for one camera id, and HardwareLevel turns a level code into a
 * name. Each log method swallows exceptions, so a failed lookup or write drops that report without
 * notice.
 */
package com.lanlaren;

import agc.Agc;

import android.content.SharedPreferences;

import com.Utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogData {
  /**
   * Sentinel for "no value": an int or float holding one of these prints as BLANK_STRING through
   * format.
   */
  static int NO_VALUE_INT = Integer.MAX_VALUE;
  static float NO_VALUE_FLOAT = Float.MAX_VALUE;
  static String NO_VALUE_STRING = null;
  static String BLANK_STRING = "--";
  static String format( float f ) {
    return f == NO_VALUE_FLOAT ? BLANK_STRING : String.valueOf( f );
  }
  static String format( int i ) {
    return i == NO_VALUE_INT ? BLANK_STRING : String.valueOf( i );
  }
  static String format( String s ) {
    // Compares against null by reference, so only a null string prints "--"; an empty string
    // prints as empty.
    return s == NO_VALUE_STRING ? BLANK_STRING : s;
  }
  // android.hardware.camera2.CameraMetadata
  public static class HardwareLevel {
    /**
     * The anonymous subclass's instance initializer fills the map once, when HardwareLevel is
     * initialized.
     */
    static Map<Integer,String> levels = new HashMap<Integer,String>() {{
      put( 2, "LEGACY" );
      put( 0, "LIMITED" );
      put( 1, "FULL" );
      put( 3, "LEVEL_3" );
      put( 4, "EXTERNAL" );
    }};
    static public String format( int i ) {
      try {
        // An unknown code such as 7 gives "null(7)", because a missing key returns null instead of
        // throwing.
        return levels.get( i ) + "(" + i + ")";
      } catch ( Exception e ) {
        return String.valueOf( i );
      }
    }
  }
  public static class Lens {
    static String[] allKeys = {
      "pref_device_key",
    };
    /**
     * Writes one line per key in allKeys, reading the preference named key + "_" + camera id, e.g.
     * c = "2" reads "pref_device_key_2". The value follows the key with no separator between them.
     */
    static public void log( String c, SharedPreferences p ) {
      try {
        String s = "Camera ID:" + c;
        for ( String key: allKeys ) {
          s += "\n" + key + Pref.getValue( p, key + "_" + c );
        }
        Agc.logToFile( "_LensSettings_" + c, s, false );
      } catch ( Exception e ) {}
    }
  }
  public static class Device {
    public static String device;
    public static String model;
    public static String shotMode;
    public static String deviceId;
    /**
     * Int fields here start at 0, not NO_VALUE_INT, so an unset one prints "0" instead of "--".
     */
    public static int cameraId;
    public static int sensorId;
    public static int merge;
    public static int lensLogic;
    public static String frameCount;
    public static String expastro;
    /**
     * Float fields start at the sentinel, so they print "--" until something sets them.
     */
    public static float exposureTimeMs = NO_VALUE_FLOAT;
    public static float astroExposureTimeMs = NO_VALUE_FLOAT;
    public static float isoTime = NO_VALUE_FLOAT;

    public static int opMode;
    public static int streamOpMode;
    public static int imageReaderFormat;
    public static String hardwareLevel;
    public static float focusDistance = NO_VALUE_FLOAT;
    public static int preview;
    public static boolean c2ALevel3;
    public static boolean leica;
    public static boolean dciP3;

    static public void log() {
      try {
        // Merge is looked up one higher than its stored value, e.g. merge 0 looks up entry value
        // "1", while the number printed beside the name stays 0.
        String mergeName = Res.getArrayResourceValue( "merge_entries", "merge_entryvalues", String.valueOf( merge + 1 ) );
        String gcamOpt = Res.getArrayResourceValue( "gcam_lens_logic_entries", "gcam_lens_logic_entryvalues", String.valueOf( lensLogic ) );
        String stream_opmode = Res.getArrayResourceValue( "stream_entries", "stream_entryvalues", String.valueOf( streamOpMode ) );
        String opmode = Res.getArrayResourceValue( "opmode_entries", "opmode_entryvalues", String.valueOf( opMode ) );
        String rawFormat = Res.getArrayResourceValue( "raw_entries", "raw_entryvalues", String.valueOf( imageReaderFormat ) );

        String s = "Device:";
        s += "\n\nDevice Info:\n" + Agc.getDeviceInfo();
        s += "\n\nDevice Interface:\n" + format( device );
        s += "\n\nHDR+ Model:\n" + format( model );
        s += "\n\nShot Mode:\n" + format( shotMode );
        s += "\n\nDevice ID:\n" + format( deviceId );
        s += "\n\nCamera ID:\n" + format( cameraId );
        s += "\n\nSensor ID:\n" + format( sensorId );
        s += "\n\nMerge Method:\n" + mergeName + "(" + merge + ")";
        s += "\n\nGoogle Camera Logic:\n" + gcamOpt + "(" + lensLogic + ")";
        s += "\n\nFrameCount:\n" + format( frameCount );
        s += "\n\nExpastro:\n" + format( expastro );
        s += "\n\nStream OpMode:\n" + stream_opmode + "(" + streamOpMode + ")";
        s += "\n\nStream Session:\n" + opmode + "(" + opMode + ")";
        s += "\n\nImage Reader Format:\n" + rawFormat + "(" + imageReaderFormat + ")";
        s += "\n\nExposureTimeMs:\n" + format( exposureTimeMs );
        s += "\n\nAstroExposureTimeMs:\n" + format( astroExposureTimeMs );
        s += "\n\nIsoTime:\n" + format( isoTime );
        // hardwareLevel bypasses format(), so a null level prints "null".
        s += "\n\nHardwareLevel:\n" + hardwareLevel;
        // Preview is shown through Format.format, that is, the entry in CamerasFinder.formats
        // followed by the code in parentheses.
        s += "\n\nPreview:\n" + Format.format( preview );
        s += "\n\nIsC2ALevel3:\n" + c2ALevel3;
        s += "\n\nLeica:\n" + leica;
        s += "\n\nDCI-P3:\n" + dciP3;
        s += "\n\nFocusDistance:\n" + format( focusDistance );
        Agc.logToFile( "_Device", s, false );
      } catch ( Exception e ) {}
    }
  }
  public static class Format {
    public int defaultFixResolution = 0;
    public int fixResolution = 0;
    public int[] formats = {};
    public int current = 0;
    public List resolution = new ArrayList();
    /**
     * Replaced by a per-camera name at the start of each log call.
     */
    private String filename = "_RawFormat";
    static public String format( int i ) {
      try {
        // If the lookup throws, only the bare number is returned.
        return CamerasFinder.formats.get( i ) + "(" + i + ")";
      } catch ( Exception e ) {
        return String.valueOf( i );
      }
    }
    public void log() {
      try {
        filename = "_RawFormat_" + com.Utils.Lens.getCurrentCameraID();
        String defaultValue = Res.getArrayResourceValue( "fix_resolution_entries", "fix_resolution_entryvalues", String.valueOf( defaultFixResolution ) );
        String newValue = Res.getArrayResourceValue( "fix_resolution_entries", "fix_resolution_entryvalues", String.valueOf( fixResolution ) );
        // The first write passes false as the last argument of Agc.logToFile and the three later
        // writes pass true, all to the same filename.
        Agc.logToFile( filename, "Fix Resolution:\n" + defaultValue + "(" + defaultFixResolution +")" + " => " + newValue + "(" + fixResolution +")", false );
        String[] s = new String[ formats.length ];
        for ( int i = 0; i < s.length; i++ )
          s[ i ] = format( formats[ i ] );
        // Each element is already a name-plus-code string from format, so the array prints as, for
        // example, "[a(32), b(37)]".
        Agc.logToFile( filename, "\nHDR+ Formats:\n" + Log.toString( (Object[])s ), true );
        Agc.logToFile( filename, "Current:\n" + format( current ), true );
        Agc.logToFile( filename, "Resolution:\n" + resolution.toString(), true );
      } catch ( Exception e ) {}
    }
  }
}
