/*
 * Holds integer identifiers for drawable entries as public static final int fields. Most fields
 * get their value in the declaration and are compile-time constants, which the Java compiler
 * copies into every class that reads them; seventeen zui_ fields are blank finals set in the
 * static block instead, so readers fetch them at run time. Values rise with field order and no two
 * fields share a value.
 */
package chat.messaging;

/**
 * Declared final, so the table cannot be subclassed; with no explicit constructor, the compiler
 * supplies a public no-argument one.
 */
public final class DrawableIds {
  /**
   * Because this value is written in the declaration, a class that reads this field stores the
   * number itself in its own bytecode; changing the number here leaves such callers on the old
   * value until they are recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080032;
  
  public static final int abc_action_bar_item_background_material=0x7f080033;
  
  public static final int abc_btn_borderless_material=0x7f080034;
  
  public static final int abc_btn_check_material=0x7f080035;
  
  public static final int abc_btn_check_material_anim=0x7f080036;
  
  /**
   * The _000 and _015 suffixes, like the other numbered suffixes below, are part of the field
   * names only; nothing in this class links the entries beyond their adjacent values.
   */
  public static final int abc_btn_check_to_on_mtrl_000=0x7f080037;
  
  public static final int abc_btn_check_to_on_mtrl_015=0x7f080038;
  
  public static final int abc_btn_colored_material=0x7f080039;
  
  public static final int abc_btn_default_mtrl_shape=0x7f08003a;
  
  public static final int abc_btn_radio_material=0x7f08003b;
  
  public static final int abc_btn_radio_material_anim=0x7f08003c;
  
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f08003d;
  
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f08003e;
  
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f08003f;
  
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080040;
  
  public static final int abc_cab_background_internal_bg=0x7f080041;
  
  public static final int abc_cab_background_top_material=0x7f080042;
  
  public static final int abc_cab_background_top_mtrl_alpha=0x7f080043;
  
  public static final int abc_control_background_material=0x7f080044;
  
  public static final int abc_dialog_material_background=0x7f080045;
  
  public static final int abc_edit_text_material=0x7f080046;
  
  public static final int abc_ic_ab_back_material=0x7f080047;
  
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f080048;
  
  public static final int abc_ic_clear_material=0x7f080049;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08004a;
  
  public static final int abc_ic_go_search_api_material=0x7f08004b;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08004c;
  
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f08004d;
  
  public static final int abc_ic_menu_overflow_material=0x7f08004e;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f08004f;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080050;
  
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080051;
  
  public static final int abc_ic_search_api_material=0x7f080052;
  
  public static final int abc_ic_voice_search_api_material=0x7f080053;
  
  /**
   * The holo_dark and holo_light variants come in pairs through this block, each pair on
   * consecutive values.
   */
  public static final int abc_item_background_holo_dark=0x7f080054;
  
  public static final int abc_item_background_holo_light=0x7f080055;
  
  public static final int abc_list_divider_material=0x7f080056;
  
  public static final int abc_list_divider_mtrl_alpha=0x7f080057;
  
  public static final int abc_list_focused_holo=0x7f080058;
  
  public static final int abc_list_longpressed_holo=0x7f080059;
  
  public static final int abc_list_pressed_holo_dark=0x7f08005a;
  
  public static final int abc_list_pressed_holo_light=0x7f08005b;
  
  public static final int abc_list_selector_background_transition_holo_dark=0x7f08005c;
  
  public static final int abc_list_selector_background_transition_holo_light=0x7f08005d;
  
  public static final int abc_list_selector_disabled_holo_dark=0x7f08005e;
  
  public static final int abc_list_selector_disabled_holo_light=0x7f08005f;
  
  public static final int abc_list_selector_holo_dark=0x7f080060;
  
  public static final int abc_list_selector_holo_light=0x7f080061;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f080062;
  
  public static final int abc_popup_background_mtrl_mult=0x7f080063;
  
  public static final int abc_ratingbar_indicator_material=0x7f080064;
  
  public static final int abc_ratingbar_material=0x7f080065;
  
  public static final int abc_ratingbar_small_material=0x7f080066;
  
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080067;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080068;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080069;
  
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f08006a;
  
  public static final int abc_scrubber_track_mtrl_alpha=0x7f08006b;
  
  public static final int abc_seekbar_thumb_material=0x7f08006c;
  
  public static final int abc_seekbar_tick_mark_material=0x7f08006d;
  
  public static final int abc_seekbar_track_material=0x7f08006e;
  
  public static final int abc_spinner_mtrl_am_alpha=0x7f08006f;
  
  public static final int abc_spinner_textfield_background_material=0x7f080070;
  
  public static final int abc_star_black_48dp=0x7f080071;
  
  public static final int abc_star_half_black_48dp=0x7f080072;
  
  public static final int abc_switch_thumb_material=0x7f080073;
  
  public static final int abc_switch_track_mtrl_alpha=0x7f080074;
  
  public static final int abc_tab_indicator_material=0x7f080075;
  
  public static final int abc_tab_indicator_mtrl_alpha=0x7f080076;
  
  public static final int abc_text_cursor_material=0x7f080077;
  
  public static final int abc_text_select_handle_left_mtrl=0x7f080078;
  
  public static final int abc_text_select_handle_middle_mtrl=0x7f080079;
  
  public static final int abc_text_select_handle_right_mtrl=0x7f08007a;
  
  public static final int abc_textfield_activated_mtrl_alpha=0x7f08007b;
  
  public static final int abc_textfield_default_mtrl_alpha=0x7f08007c;
  
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f08007d;
  
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f08007e;
  
  public static final int abc_textfield_search_material=0x7f08007f;
  
  /**
   * After this entry the values jump from 0x7f080080 to 0x7f080085, and gaps like this recur, so
   * an unused number between two fields is not proof that it is free for a new entry.
   */
  public static final int abc_vector_test=0x7f080080;
  
  public static final int avd_hide_password=0x7f080085;
  
  public static final int avd_show_password=0x7f080086;
  
  /**
   * Constant ints such as these can serve as case labels in a switch statement or as annotation
   * values, which the zui_ fields set in the static block cannot.
   */
  public static final int btn_checkbox_checked_mtrl=0x7f0800b0;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0800b1;
  
  public static final int btn_checkbox_unchecked_mtrl=0x7f0800b2;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0800b3;
  
  public static final int btn_radio_off_mtrl=0x7f0800b4;
  
  public static final int btn_radio_off_to_on_mtrl_animation=0x7f0800b5;
  
  public static final int btn_radio_on_mtrl=0x7f0800b6;
  
  public static final int btn_radio_on_to_off_mtrl_animation=0x7f0800b7;
  
  public static final int design_fab_background=0x7f08010b;
  
  public static final int design_ic_visibility=0x7f08010c;
  
  public static final int design_ic_visibility_off=0x7f08010d;
  
  public static final int design_password_eye=0x7f08010e;
  
  public static final int design_snackbar_background=0x7f08010f;
  
  public static final int ic_call_answer=0x7f0801b0;
  
  public static final int ic_call_answer_low=0x7f0801b1;
  
  public static final int ic_call_answer_video=0x7f0801b2;
  
  public static final int ic_call_answer_video_low=0x7f0801b3;
  
  public static final int ic_call_decline=0x7f0801b4;
  
  public static final int ic_call_decline_low=0x7f0801b5;
  
  public static final int ic_clock_black_24dp=0x7f0801c9;
  
  public static final int ic_keyboard_black_24dp=0x7f0801f8;
  
  public static final int ic_mtrl_checked_circle=0x7f080212;
  
  public static final int ic_mtrl_chip_checked_black=0x7f080213;
  
  public static final int ic_mtrl_chip_checked_circle=0x7f080214;
  
  public static final int ic_mtrl_chip_close_circle=0x7f080215;
  
  /**
   * The material_ entries run on consecutive values from 0x7f0802eb to 0x7f0802f4, in the same
   * order as their field names.
   */
  public static final int material_cursor_drawable=0x7f0802eb;
  
  public static final int material_ic_calendar_black_24dp=0x7f0802ec;
  
  public static final int material_ic_clear_black_24dp=0x7f0802ed;
  
  public static final int material_ic_edit_black_24dp=0x7f0802ee;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f0802ef;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f0802f0;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f0802f1;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f0802f2;
  
  public static final int material_ic_menu_arrow_down_black_24dp=0x7f0802f3;
  
  public static final int material_ic_menu_arrow_up_black_24dp=0x7f0802f4;
  
  /**
   * The mtrl_ values skip numbers, for example from 0x7f080310 to 0x7f080314, so neighbors here
   * are not always consecutive.
   */
  public static final int mtrl_dialog_background=0x7f08030c;
  
  public static final int mtrl_dropdown_arrow=0x7f08030d;
  
  public static final int mtrl_ic_arrow_drop_down=0x7f08030e;
  
  public static final int mtrl_ic_arrow_drop_up=0x7f08030f;
  
  public static final int mtrl_ic_cancel=0x7f080310;
  
  public static final int mtrl_ic_error=0x7f080314;
  
  public static final int mtrl_navigation_bar_item_background=0x7f080316;
  
  public static final int mtrl_popupmenu_background=0x7f080317;
  
  public static final int mtrl_tabs_default_indicator=0x7f080325;
  
  public static final int navigation_empty_icon=0x7f080326;
  
  /**
   * The notification_ entries take consecutive values from 0x7f08032d to 0x7f080338;
   * notify_panel_notification_icon_bg follows after a gap of one.
   */
  public static final int notification_action_background=0x7f08032d;
  
  public static final int notification_bg=0x7f08032e;
  
  public static final int notification_bg_low=0x7f08032f;
  
  public static final int notification_bg_low_normal=0x7f080330;
  
  public static final int notification_bg_low_pressed=0x7f080331;
  
  public static final int notification_bg_normal=0x7f080332;
  
  public static final int notification_bg_normal_pressed=0x7f080333;
  
  public static final int notification_icon_background=0x7f080334;
  
  public static final int notification_oversize_large_icon_bg=0x7f080335;
  
  public static final int notification_template_icon_bg=0x7f080336;
  
  public static final int notification_template_icon_low_bg=0x7f080337;
  
  public static final int notification_tile_bg=0x7f080338;
  
  public static final int notify_panel_notification_icon_bg=0x7f08033a;
  
  public static final int test_level_drawable=0x7f0803ab;
  
  public static final int tooltip_frame_dark=0x7f0803af;
  
  public static final int tooltip_frame_light=0x7f0803b0;
  
  /**
   * Blank final: it has no value here, so it is not a compile-time constant and cannot be a switch
   * case label; its value comes from the static block, and Java requires that block to assign it
   * exactly once.
   */
  public static final int zui_avatar_bot_default;
  
  /**
   * Constant and blank-final zui_ fields alternate from here on, yet their values still rise in
   * field order, so whether a field is set inline or in the static block does not change where its
   * number falls in the sequence.
   */
  public static final int zui_avd_typing_indicator=0x7f0803e0;
  
  public static final int zui_background_agent_cell;
  
  public static final int zui_background_attachments_indicator_counter=0x7f0803e2;
  
  public static final int zui_background_cell_errored;
  
  public static final int zui_background_cell_file;
  
  public static final int zui_background_cell_options_content;
  
  public static final int zui_background_cell_options_footer;
  
  public static final int zui_background_composer_disabled=0x7f0803e7;
  
  public static final int zui_background_composer_inactive;
  
  public static final int zui_background_composer_pressed=0x7f0803e9;
  
  public static final int zui_background_composer_selected;
  
  public static final int zui_background_end_user_cell;
  
  public static final int zui_background_progressbar=0x7f0803ec;
  
  public static final int zui_background_response_option;
  
  public static final int zui_background_response_option_selected;
  
  public static final int zui_background_supplementary_label=0x7f0803ef;
  
  public static final int zui_background_typing_indicator_dot=0x7f0803f0;
  
  public static final int zui_cell_option_background=0x7f0803f1;
  
  public static final int zui_composer=0x7f0803f2;
  
  public static final int zui_ic_article=0x7f0803f3;
  
  public static final int zui_ic_attach_file=0x7f0803f4;
  
  public static final int zui_ic_back=0x7f0803f5;
  
  public static final int zui_ic_default_avatar_16;
  
  public static final int zui_ic_insert_drive_file;
  
  public static final int zui_ic_send=0x7f0803f8;
  
  public static final int zui_ic_status_fail;
  
  public static final int zui_ic_status_pending;
  
  public static final int zui_ic_status_sent;
  
  public static final int zui_shadow_toolbar=0x7f0803fc;
  
  public static final int zui_view_stacked_response_options_divider;
  
  /**
   * The zuia_ entries close the table with the three highest values, ending at 0x7f080400.
   */
  public static final int zuia_ic_camera=0x7f0803fe;
  
  public static final int zuia_ic_document=0x7f0803ff;
  
  public static final int zuia_ic_gallery=0x7f080400;

  static {
    // Runs once when DrawableIds is first initialized, which reading any of these seventeen fields
    // triggers; reading an inlined constant from another class does not, since no field access
    // happens at run time.
    zui_avatar_bot_default=0x7f0803df;
    zui_background_agent_cell=0x7f0803e1;
    zui_background_cell_errored=0x7f0803e3;
    zui_background_cell_file=0x7f0803e4;
    zui_background_cell_options_content=0x7f0803e5;
    zui_background_cell_options_footer=0x7f0803e6;
    zui_background_composer_inactive=0x7f0803e8;
    zui_background_composer_selected=0x7f0803ea;
    zui_background_end_user_cell=0x7f0803eb;
    zui_background_response_option=0x7f0803ed;
    zui_background_response_option_selected=0x7f0803ee;
    zui_ic_default_avatar_16=0x7f0803f6;
    zui_ic_insert_drive_file=0x7f0803f7;
    zui_ic_status_fail=0x7f0803f9;
    zui_ic_status_pending=0x7f0803fa;
    zui_ic_status_sent=0x7f0803fb;
    // The assignments follow the declaration order of the blank finals; a missing or repeated
    // assignment to a blank static final does not compile.
    zui_view_stacked_response_options_divider=0x7f0803fd;
  }
}
