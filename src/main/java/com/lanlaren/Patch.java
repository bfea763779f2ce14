/*
 * Applies library patches chosen in preferences through Agc. patchAll acts on the menu profile: 0
 * leaves the library as it is, values below DEFAUT_PATCH_COUNT pick a built-in profile, and higher
 * values pick a per-lens profile counted from zero after them.
 */
package com.lanlaren;

import agc.Agc;

import com.Utils.Lens;
import com.Utils.Pref;

public class Patch {
  static public String patch( String name, int level ) {
    String value = Pref.getAuxPrefStringValue( name + "_p" + level );
    if ( value.isEmpty() || value.equals( "Off (as in library)" ) )
      return "";
    return value + " => " + Agc.patch( name, value );
  }
  static public void patchAll() {
    int profile = Pref.MenuValue( "lib_patch_profile_key" );
    if ( profile == 0 )
      // library
      return;
    if ( profile < Pref.DEFAUT_PATCH_COUNT ) {
      Agc.patchProfile( profile );
      return;
    }
    profile -= Pref.DEFAUT_PATCH_COUNT;
    String s = "Camera " + Lens.getCurrentCameraID() + "\n";
    Agc.patchLensProfile( Lens.getAuxKey(), profile );
    CrashHandler.logWriteToFile( "Patch_" + Lens.getCurrentCameraID(), s );
  }
  static public int profileCount() {
    // Never returns less than 3; 12 is the fallback passed to MenuValue.
    return Math.max( Pref.MenuValue( "pref_patch_profile_count_key", 12 ), 3 );
  }
}
