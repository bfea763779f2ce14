/*
 * Maps integer hardware-level codes to readable names in a raw HashMap filled by an instance
 * initializer.
 */
package com.lanlaren;

import java.util.HashMap;

public class HardwareLevelMap extends HashMap {
{
  put( 0, "LIMITED" );
  put( 1, "FULL" );
  put( 2, "LEGACY" );
  put( 3, "LEVEL_3" );
  put( 4, "LEVEL_3+" );
  put( 5, "EXTERNAL" );
}
}
