package com.lanlaren;

/**
 * Drawable resource id as a compile-time constant. It must equal the id in the app's resource
 * table.
 */
public final class R$drawable {
  public static final int agc_logo = 2131231875;
}
