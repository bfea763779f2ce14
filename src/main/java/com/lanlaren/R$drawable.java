/*
 * Integer drawable resource ids, as constants, for a logo and five numbered shadow images.
 */
package com.lanlaren;

public final class R$drawable {
  public static final int agc_logo = 2131231875;
  
  public static final int agc_shadow1 = 2131232512;
  
  public static final int agc_shadow2 = 2131232513;
  
  public static final int agc_shadow3 = 2131232514;
  
  public static final int agc_shadow4 = 2131232515;
  
  public static final int agc_shadow5 = 2131232516;
}
