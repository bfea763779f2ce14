package com.lanlaren;

import agc.Agc;

import com.Utils.Lens;
import com.Utils.Pref;

public class Patch {
  /**
   * Reads the preference name + "_p" + level, for example "x_p2". Empty or "Off (as in library)"
   * returns "" without calling Agc.patch.
   */
  static public String patch( String name, int level ) {
    String f = Pref.getAuxPrefStringValue( name + "_p" + level );
    if ( f.isEmpty() || f.equals( "Off (as in library)" ) )
      return "";
    return f + " => " + Agc.patch( name, f );
  }
  static public void patchAll() {
    // 0 keeps the library as it is. Values below DEFAUT_PATCH_COUNT pick a built-in profile.
    // Higher values pick a lens profile, so with a count of 3 a value of 5 selects lens profile 2.
    int pf = Pref.MenuValue( "lib_patch_profile_key" );
    if ( pf == 0 )
      // library
      return;
    if ( pf < Pref.DEFAUT_PATCH_COUNT ) {
      Agc.patchProfile( pf );
      return;
    }
    pf -= Pref.DEFAUT_PATCH_COUNT;
    String s = "Camera " + Lens.getCurrentCameraID() + "\n";
    Agc.patchLensProfile( Lens.getAuxKey(), pf );
    CrashHandler.logWriteToFile( "Patch_" + Lens.getCurrentCameraID(), s );
  }
  static public int profileCount() {
    // Defaults to 12 and never returns less than 3.
    return Math.max( Pref.MenuValue( "pref_patch_profile_count_key", 12 ), 3 );
  }
}
