/*
 * Holds a flat table of named int identifiers as public static final fields, with no methods and
 * no per-instance state. Callers read a field by name and pass the number on, and nothing here
 * looks values up or checks them. Every value but one is a constant expression, so javac copies it
 * into each class that uses it; the one set in the static block is instead read from this class at
 * run time. Fields are listed in name order, and their values climb in that same order, with gaps.
 */
package app.resources4;

/**
 * Declared final, so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance carries nothing of its own and every member is reached through
 * the class name.
 */
public final class DrawableIds {
  /**
   * Every value below shares the upper 16 bits 0x7f08 and differs only in the low half, which
   * rises from 0x0032 here to 0x03b6 at the last field. Code should store and compare the field,
   * never a copied literal, since the literal means something only by matching this table.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080032;
  public static final int abc_action_bar_item_background_material=0x7f080033;
  public static final int abc_btn_borderless_material=0x7f080034;
  public static final int abc_btn_check_material=0x7f080035;
  public static final int abc_btn_check_material_anim=0x7f080036;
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
  public static final int abc_vector_test=0x7f080080;
  /**
   * The low half jumps from 0x0080 on the line above to 0x0085 here, so 0x7f080081 through
   * 0x7f080084 match no field in this class. A neighbour's value plus one is therefore not a
   * reliable way to reach the next entry.
   */
  public static final int avd_hide_password=0x7f080085;
  public static final int avd_show_password=0x7f080086;
  /**
   * The eight bbi_ fields take consecutive values 0x7f080099 to 0x7f0800a0, and each _selected
   * field directly follows its plain partner. That adjacency comes only from name order, so
   * nothing beyond these literals makes selected equal plain plus one.
   */
  public static final int bbi_ai_sparkles=0x7f080099;
  public static final int bbi_arrow_left=0x7f08009a;
  public static final int bbi_cart=0x7f08009b;
  public static final int bbi_cart_selected=0x7f08009c;
  public static final int bbi_house=0x7f08009d;
  public static final int bbi_house_selected=0x7f08009e;
  public static final int bbi_search=0x7f08009f;
  public static final int bbi_search_selected=0x7f0800a0;
  /**
   * The btn_ fields fill 0x7f0800b0 to 0x7f0800b7 with no gap, and the _animation entries fall
   * between the plain states purely by alphabetical order.
   */
  public static final int btn_checkbox_checked_mtrl=0x7f0800b0;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0800b1;
  public static final int btn_checkbox_unchecked_mtrl=0x7f0800b2;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0800b3;
  public static final int btn_radio_off_mtrl=0x7f0800b4;
  public static final int btn_radio_off_to_on_mtrl_animation=0x7f0800b5;
  public static final int btn_radio_on_mtrl=0x7f0800b6;
  public static final int btn_radio_on_to_off_mtrl_animation=0x7f0800b7;
  /**
   * These four take 0x7f0800e3 to 0x7f0800e6. After them the low half jumps by 0x24 to
   * default_list at 0x7f08010a.
   */
  public static final int com_moengage_cards_ui_inbox_empty_image=0x7f0800e3;
  public static final int com_moengage_cards_ui_place_holder_image=0x7f0800e4;
  public static final int com_moengage_push_notification_large_icon=0x7f0800e5;
  public static final int com_moengage_push_notification_small_icon=0x7f0800e6;
  public static final int default_list=0x7f08010a;
  public static final int design_fab_background=0x7f08010b;
  public static final int design_ic_visibility=0x7f08010c;
  public static final int design_ic_visibility_off=0x7f08010d;
  public static final int design_password_eye=0x7f08010e;
  public static final int design_snackbar_background=0x7f08010f;
  public static final int empty_state=0x7f080113;
  public static final int empty_state_all_the_posts=0x7f080114;
  /**
   * At 0x7f080166, this sits 0x52 above empty_state_all_the_posts at 0x7f080114, the widest gap
   * between neighbours up to this point.
   */
  public static final int fake_background=0x7f080166;
  public static final int global_back_action=0x7f080189;
  public static final int ic_arrow_back_black_24=0x7f080196;
  public static final int ic_arrow_right=0x7f080199;
  public static final int ic_back=0x7f08019c;
  /**
   * The _active and _default pairs differ by one, with active first because of name order.
   * ic_bar_home_default at 0x7f0801a1 has no _active partner here, and 0x7f0801a0 matches no
   * field.
   */
  public static final int ic_bar_cart_active=0x7f08019e;
  public static final int ic_bar_cart_default=0x7f08019f;
  public static final int ic_bar_home_default=0x7f0801a1;
  public static final int ic_bar_notifications_active=0x7f0801a2;
  public static final int ic_bar_notifications_default=0x7f0801a3;
  public static final int ic_bar_offers_active=0x7f0801a4;
  public static final int ic_bar_offers_default=0x7f0801a5;
  public static final int ic_bar_profile_active=0x7f0801a6;
  public static final int ic_bar_profile_default=0x7f0801a7;
  public static final int ic_burger=0x7f0801ae;
  public static final int ic_call_answer=0x7f0801b0;
  public static final int ic_call_answer_low=0x7f0801b1;
  public static final int ic_call_answer_video=0x7f0801b2;
  public static final int ic_call_answer_video_low=0x7f0801b3;
  public static final int ic_call_decline=0x7f0801b4;
  public static final int ic_call_decline_low=0x7f0801b5;
  /**
   * Adding one to 0x7f0801bd gives 0x7f0801be, which no field holds. The next name in order,
   * ic_chevron_right, gets 0x7f0801c5, and only in the static block.
   */
  public static final int ic_check=0x7f0801bd;
  /**
   * A blank final with no initializer, so Java requires the static block to assign it exactly once
   * before initialization ends. Because it is not a constant variable, it cannot be a switch case
   * label or an annotation element value. Readers fetch it at run time, which triggers
   * initialization of this class, and a read made during a circular class initialization would see
   * 0. Its value 0x7f0801c5 keeps the ascending order between ic_check and ic_clear_black_24.
   */
  public static final int ic_chevron_right;
  /**
   * From here on every field is again a compile-time constant, so any class compiled against it
   * holds its own copy of the number. After changing a value here, recompile those callers, or
   * they keep the old one.
   */
  public static final int ic_clear_black_24=0x7f0801c8;
  public static final int ic_clock_black_24dp=0x7f0801c9;
  public static final int ic_close_icon=0x7f0801cb;
  public static final int ic_comment_button=0x7f0801ce;
  public static final int ic_expand_less_22px=0x7f0801e2;
  public static final int ic_expand_more_22px=0x7f0801e3;
  public static final int ic_heart=0x7f0801ea;
  public static final int ic_info=0x7f0801f2;
  public static final int ic_keyboard_black_24dp=0x7f0801f8;
  public static final int ic_m3_chip_check=0x7f080206;
  public static final int ic_m3_chip_checked_circle=0x7f080207;
  public static final int ic_m3_chip_close=0x7f080208;
  public static final int ic_mode_dark=0x7f08020e;
  public static final int ic_mode_light=0x7f08020f;
  public static final int ic_mtrl_arrow_circle=0x7f080211;
  public static final int ic_mtrl_checked_circle=0x7f080212;
  public static final int ic_mtrl_chip_checked_black=0x7f080213;
  public static final int ic_mtrl_chip_checked_circle=0x7f080214;
  public static final int ic_mtrl_chip_close_circle=0x7f080215;
  public static final int ic_offering_cell_arrow=0x7f080218;
  public static final int ic_saved_post=0x7f080238;
  public static final int ic_search=0x7f080239;
  public static final int ic_search_black_24=0x7f08023a;
  public static final int ic_star_filled=0x7f080249;
  public static final int ic_star_outline=0x7f08024a;
  public static final int ic_thumb_loyalty_redemption=0x7f080251;
  /**
   * The icn_ values are sparse: 0x7f080285 stands alone, then 0x7f08028f to 0x7f080291 run three
   * in a row, then isolated values end with the pair 0x7f0802c1 and 0x7f0802c2.
   */
  public static final int icn_close=0x7f080285;
  public static final int icn_follow_post=0x7f08028f;
  public static final int icn_following=0x7f080290;
  public static final int icn_following_post=0x7f080291;
  public static final int icn_mic_default=0x7f080299;
  public static final int icn_share=0x7f0802af;
  public static final int icn_star_small_selected=0x7f0802c1;
  public static final int icn_star_small_unselected=0x7f0802c2;
  /**
   * Together with the m3_ fields that follow, this starts a run of thirteen consecutive values,
   * 0x7f0802dd to 0x7f0802e9.
   */
  public static final int loyalty_redemption_background=0x7f0802dd;
  public static final int m3_avd_hide_password=0x7f0802de;
  public static final int m3_avd_show_password=0x7f0802df;
  public static final int m3_bottom_sheet_drag_handle=0x7f0802e0;
  public static final int m3_password_eye=0x7f0802e1;
  public static final int m3_popupmenu_background_overlay=0x7f0802e2;
  public static final int m3_radiobutton_ripple=0x7f0802e3;
  public static final int m3_selection_control_ripple=0x7f0802e4;
  public static final int m3_split_button_chevron_avd=0x7f0802e5;
  public static final int m3_tabs_background=0x7f0802e6;
  public static final int m3_tabs_line_indicator=0x7f0802e7;
  public static final int m3_tabs_rounded_line_indicator=0x7f0802e8;
  public static final int m3_tabs_transparent_background=0x7f0802e9;
  /**
   * 0x7f0802ea is skipped between m3_tabs_transparent_background and this field. The material_
   * entries then continue without a gap to 0x7f0802f4.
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
   * After skipping 0x7f0802f5 to 0x7f0802f7, this field and the next eight run consecutively to
   * 0x7f080300. The mtrl_ block that follows continues from there without a break.
   */
  public static final int moe_debugger_share_icon=0x7f0802f8;
  public static final int moengage_inapp_close=0x7f0802f9;
  public static final int moengage_inapp_fullscreen=0x7f0802fa;
  public static final int moengage_inapp_minimise=0x7f0802fb;
  public static final int moengage_inapp_mute=0x7f0802fc;
  public static final int moengage_inapp_pause=0x7f0802fd;
  public static final int moengage_inapp_play=0x7f0802fe;
  public static final int moengage_inapp_unmute=0x7f0802ff;
  public static final int moengage_logo=0x7f080300;
  /**
   * Every value from 0x7f080301 to 0x7f080325 belongs to an mtrl_ field, 37 in all. Compound
   * suffixes such as _checked_unchecked are ordered by their text, not by any order of states.
   */
  public static final int mtrl_bottomsheet_drag_handle=0x7f080301;
  public static final int mtrl_checkbox_button=0x7f080302;
  public static final int mtrl_checkbox_button_checked_unchecked=0x7f080303;
  public static final int mtrl_checkbox_button_icon=0x7f080304;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate=0x7f080305;
  public static final int mtrl_checkbox_button_icon_checked_unchecked=0x7f080306;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked=0x7f080307;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked=0x7f080308;
  public static final int mtrl_checkbox_button_icon_unchecked_checked=0x7f080309;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate=0x7f08030a;
  public static final int mtrl_checkbox_button_unchecked_checked=0x7f08030b;
  public static final int mtrl_dialog_background=0x7f08030c;
  public static final int mtrl_dropdown_arrow=0x7f08030d;
  public static final int mtrl_ic_arrow_drop_down=0x7f08030e;
  public static final int mtrl_ic_arrow_drop_up=0x7f08030f;
  public static final int mtrl_ic_cancel=0x7f080310;
  public static final int mtrl_ic_check_mark=0x7f080311;
  public static final int mtrl_ic_checkbox_checked=0x7f080312;
  public static final int mtrl_ic_checkbox_unchecked=0x7f080313;
  public static final int mtrl_ic_error=0x7f080314;
  public static final int mtrl_ic_indeterminate=0x7f080315;
  public static final int mtrl_navigation_bar_item_background=0x7f080316;
  public static final int mtrl_popupmenu_background=0x7f080317;
  public static final int mtrl_popupmenu_background_overlay=0x7f080318;
  public static final int mtrl_switch_thumb=0x7f080319;
  public static final int mtrl_switch_thumb_checked=0x7f08031a;
  public static final int mtrl_switch_thumb_checked_pressed=0x7f08031b;
  public static final int mtrl_switch_thumb_checked_unchecked=0x7f08031c;
  public static final int mtrl_switch_thumb_pressed=0x7f08031d;
  public static final int mtrl_switch_thumb_pressed_checked=0x7f08031e;
  public static final int mtrl_switch_thumb_pressed_unchecked=0x7f08031f;
  public static final int mtrl_switch_thumb_unchecked=0x7f080320;
  public static final int mtrl_switch_thumb_unchecked_checked=0x7f080321;
  public static final int mtrl_switch_thumb_unchecked_pressed=0x7f080322;
  public static final int mtrl_switch_track=0x7f080323;
  public static final int mtrl_switch_track_decoration=0x7f080324;
  public static final int mtrl_tabs_default_indicator=0x7f080325;
  public static final int navigation_empty_icon=0x7f080326;
  /**
   * The notification_ fields fill 0x7f08032d to 0x7f080338. notify_panel_notification_icon_bg then
   * skips 0x7f080339, the only value inside this cluster with no field.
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
  /**
   * The step from 0x7f08033a to this value, 0x7f080369, is 0x2f wide. Values stay sparse from here
   * to the last field.
   */
  public static final int save_public_lists=0x7f080369;
  public static final int share_post_list=0x7f080376;
  /**
   * tbi_close at 0x7f0803a7 and tbi_search at 0x7f0803a9 are two apart, so 0x7f0803a8 matches no
   * field even though both neighbours share the prefix.
   */
  public static final int tbi_close=0x7f0803a7;
  public static final int tbi_search=0x7f0803a9;
  public static final int tbi_user=0x7f0803aa;
  public static final int test_level_drawable=0x7f0803ab;
  public static final int tooltip_frame_dark=0x7f0803af;
  public static final int tooltip_frame_light=0x7f0803b0;
  /**
   * The last and highest value in the table. Its value and those of the other constant fields are
   * fixed at compile time, and the static block below runs at class initialization and sets only
   * ic_chevron_right.
   */
  public static final int wave=0x7f0803b6;

  static {
    // assigned here so it is not a compile-time constant
    ic_chevron_right=0x7f0801c5;
  }
}
