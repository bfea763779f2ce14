package com.lanlaren;

/**
 * View ids as compile-time constants. Each must equal the id in the app's resource table.
 */
public final class R$id {
  public static final int agc_fw_btn_clear = 2131427379;
  
  public static final int agc_fw_list_view = 2131427380;
  
  public static final int agc_view = 2131427409;
  
  public static final int summary = 2131427408;
  
  public static final int title = 2131428125;
}
