/*
 * Integer view ids, as constants, used to find views in this package's layouts: list views, save
 * and cancel buttons, value and thumb labels, a ruler, a title and summary, and a circle view.
 */
package com.lanlaren;

/**
 * These values are fixed numbers, so each must equal the id of the same view in the packaged
 * resources. A mismatch finds the wrong view or none.
 */
public final class R$id {
  public static final int agc_fw_btn_clear = 2131427379;
  
  public static final int agc_fw_list_view = 2131427380;
  
  public static final int agc_view = 2131427409;
  
  public static final int summary = 2131427408;
  
  public static final int title = 2131428125;
  
  public static final int rv_list = 2131429120;
  
  public static final int agc_cancel = 2131429121;
  
  public static final int agc_save = 2131429122;
  
  public static final int agc_list_view = 2131429123;
  
  public static final int ll_content = 2131429124;
  
  public static final int agc_csb = 2131429125;
  
  public static final int tv_value = 2131429126;
  
  public static final int tv_value_hint = 2131429127;
  
  public static final int tv_thumb_hint = 2131429128;
  
  public static final int agc_agc_ruler = 2131429129;
  
  public static final int agc_root = 2131429130;
  
  public static final int agc_iv_thumb = 2131429131;
  
  public static final int agc_tv_thumb = 2131429132;
  
  public static final int circle_view = 2131429133;
}
