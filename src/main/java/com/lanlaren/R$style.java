package com.lanlaren;

/**
 * Style resource ids as compile-time constants. Each must equal the id in the app's resource
 * table.
 */
public final class R$style {
  public static final int AppTheme_BottomSheet = 2131951617;
}
