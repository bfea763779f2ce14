/*
 * Integer layout resource ids, as constants, for inflating this package's windows, dialogs, list
 * items and preference rows, such as a seekbar dialog, a ruler window, a camera info item and a
 * hidden row.
 */
package com.lanlaren;

/**
 * Each value is a fixed number and must equal the id of the same layout in the packaged resources.
 * A mismatch inflates the wrong layout or fails when inflating.
 */
public final class R$layout {
  public static final int agc_activity_default_error = 2131623988;
  
  public static final int agc_asv_pop_list_item = 2131623987;
  
  public static final int agc_focal_control = 2131623990;
  
  public static final int agc_fw_dialog_layout = 2131623943;
  
  public static final int agc_fw_list_item = 2131623963;
  
  public static final int agc_fw_log_overlay = 2131623964;
  
  public static final int agc_item_style_image = 2131623969;
  
  public static final int agc_item_style_text = 2131623967;
  
  public static final int agc_mutiple_window = 2131623966;
  
  public static final int agc_ruler_window = 2131623965;
  
  public static final int agc_wb_pop_window = 2131623979;
  
  public static final int preference_camera_info = 2131623970;
  
  public static final int preference_camera_info_item = 2131623972;
  
  public static final int preference_with_margin = 2131625216;
  
  public static final int hide = 2131625217;
  
  public static final int agc_library_preference_dialog = 2131625218;
  
  public static final int agc_first_run_education_view_layout = 2131625472;
  
  public static final int agc_seekbar_dialog = 2131625728;
  
  public static final int agc_seekbar_item = 2131625729;
  
  public static final int agc_dialog_layout = 2131625730;
  
  public static final int agc_asv_shadow_list_item = 2131625731;
}
