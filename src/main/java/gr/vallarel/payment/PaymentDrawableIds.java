/*
 * Defines a fixed table of named int identifiers as public static final fields, with no methods
 * and no instance state, so other code reads each value through the class name. Every field but
 * one is given a literal and is therefore a compile-time constant. empty_payment_screen is a blank
 * final filled in by the static block at the end and is read at run time after the class is
 * initialized. The values rise strictly from the first field to the last, with gaps, so no two
 * fields share a number.
 */
package gr.vallarel.payment;

/**
 * Final and holding only static fields, the class serves as a namespace. No value here depends on
 * an instance, so reading a constant never needs the implicit constructor.
 */
public final class PaymentDrawableIds {
  /**
   * Under the Java rules, a static final field initialized with a literal is a constant variable,
   * and its value is copied into every class that reads it. Changing a number here reaches those
   * readers only when they are recompiled as well. Otherwise they keep the old value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230770;

  /**
   * From the first field the values climb by exactly one per field: 2131230770, 2131230771,
   * 2131230772 and so on. The run ends at abc_vector_test with 2131230848, which makes 79 fields,
   * since 2131230848 minus 2131230770 plus one is 79.
   */
  public static final int abc_action_bar_item_background_material = 2131230771;

  public static final int abc_btn_borderless_material = 2131230772;

  public static final int abc_btn_check_material = 2131230773;

  public static final int abc_btn_check_material_anim = 2131230774;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230775;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230776;

  public static final int abc_btn_colored_material = 2131230777;

  public static final int abc_btn_default_mtrl_shape = 2131230778;

  public static final int abc_btn_radio_material = 2131230779;

  public static final int abc_btn_radio_material_anim = 2131230780;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230781;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230782;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230783;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230784;

  public static final int abc_cab_background_internal_bg = 2131230785;

  public static final int abc_cab_background_top_material = 2131230786;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230787;

  public static final int abc_control_background_material = 2131230788;

  public static final int abc_dialog_material_background = 2131230789;

  public static final int abc_edit_text_material = 2131230790;

  public static final int abc_ic_ab_back_material = 2131230791;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230792;

  public static final int abc_ic_clear_material = 2131230793;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230794;

  public static final int abc_ic_go_search_api_material = 2131230795;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230796;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230797;

  public static final int abc_ic_menu_overflow_material = 2131230798;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230799;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230800;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230801;

  public static final int abc_ic_search_api_material = 2131230802;

  public static final int abc_ic_voice_search_api_material = 2131230803;

  public static final int abc_item_background_holo_dark = 2131230804;

  public static final int abc_item_background_holo_light = 2131230805;

  public static final int abc_list_divider_material = 2131230806;

  public static final int abc_list_divider_mtrl_alpha = 2131230807;

  public static final int abc_list_focused_holo = 2131230808;

  public static final int abc_list_longpressed_holo = 2131230809;

  public static final int abc_list_pressed_holo_dark = 2131230810;

  public static final int abc_list_pressed_holo_light = 2131230811;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230812;

  public static final int abc_list_selector_background_transition_holo_light = 2131230813;

  public static final int abc_list_selector_disabled_holo_dark = 2131230814;

  public static final int abc_list_selector_disabled_holo_light = 2131230815;

  public static final int abc_list_selector_holo_dark = 2131230816;

  public static final int abc_list_selector_holo_light = 2131230817;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230818;

  public static final int abc_popup_background_mtrl_mult = 2131230819;

  public static final int abc_ratingbar_indicator_material = 2131230820;

  public static final int abc_ratingbar_material = 2131230821;

  public static final int abc_ratingbar_small_material = 2131230822;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230823;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230824;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230825;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230826;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230827;

  public static final int abc_seekbar_thumb_material = 2131230828;

  public static final int abc_seekbar_tick_mark_material = 2131230829;

  public static final int abc_seekbar_track_material = 2131230830;

  public static final int abc_spinner_mtrl_am_alpha = 2131230831;

  public static final int abc_spinner_textfield_background_material = 2131230832;

  public static final int abc_star_black_48dp = 2131230833;

  public static final int abc_star_half_black_48dp = 2131230834;

  public static final int abc_switch_thumb_material = 2131230835;

  public static final int abc_switch_track_mtrl_alpha = 2131230836;

  public static final int abc_tab_indicator_material = 2131230837;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230838;

  public static final int abc_text_cursor_material = 2131230839;

  public static final int abc_text_select_handle_left_mtrl = 2131230840;

  public static final int abc_text_select_handle_middle_mtrl = 2131230841;

  public static final int abc_text_select_handle_right_mtrl = 2131230842;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230843;

  public static final int abc_textfield_default_mtrl_alpha = 2131230844;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230845;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230846;

  public static final int abc_textfield_search_material = 2131230847;

  public static final int abc_vector_test = 2131230848;

  /**
   * The sequence jumps from 2131230848 to 2131230853, a step of five. A field's number therefore
   * cannot be worked out from its position or its predecessor and must be read from its own
   * declaration.
   */
  public static final int avd_hide_password = 2131230853;

  public static final int avd_show_password = 2131230854;

  /**
   * After a gap from 2131230854 to 2131230873, eight consecutive values follow, 2131230873 through
   * 2131230880.
   */
  public static final int bbi_ai_sparkles = 2131230873;

  public static final int bbi_arrow_left = 2131230874;

  public static final int bbi_cart = 2131230875;

  public static final int bbi_cart_selected = 2131230876;

  public static final int bbi_house = 2131230877;

  public static final int bbi_house_selected = 2131230878;

  public static final int bbi_search = 2131230879;

  public static final int bbi_search_selected = 2131230880;

  /**
   * The next run starts at 2131230896 after a gap of sixteen from 2131230880. It covers eight
   * fields up to 2131230903.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230896;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230897;

  public static final int btn_checkbox_unchecked_mtrl = 2131230898;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230899;

  public static final int btn_radio_off_mtrl = 2131230900;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230901;

  public static final int btn_radio_on_mtrl = 2131230902;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230903;

  /**
   * A jump from 2131230903 to 2131230947 opens a run of 23 consecutive values ending at
   * 2131230969, since 2131230969 minus 2131230947 plus one is 23.
   */
  public static final int com_moengage_cards_ui_inbox_empty_image = 2131230947;

  public static final int com_moengage_cards_ui_place_holder_image = 2131230948;

  public static final int com_moengage_push_notification_large_icon = 2131230949;

  public static final int com_moengage_push_notification_small_icon = 2131230950;

  public static final int common_full_open_on_phone = 2131230951;

  public static final int common_google_signin_btn_icon_dark = 2131230952;

  public static final int common_google_signin_btn_icon_dark_focused = 2131230953;

  public static final int common_google_signin_btn_icon_dark_normal = 2131230954;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230955;

  public static final int common_google_signin_btn_icon_disabled = 2131230956;

  public static final int common_google_signin_btn_icon_light = 2131230957;

  public static final int common_google_signin_btn_icon_light_focused = 2131230958;

  public static final int common_google_signin_btn_icon_light_normal = 2131230959;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131230960;

  public static final int common_google_signin_btn_text_dark = 2131230961;

  public static final int common_google_signin_btn_text_dark_focused = 2131230962;

  public static final int common_google_signin_btn_text_dark_normal = 2131230963;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131230964;

  public static final int common_google_signin_btn_text_disabled = 2131230965;

  public static final int common_google_signin_btn_text_light = 2131230966;

  public static final int common_google_signin_btn_text_light_focused = 2131230967;

  public static final int common_google_signin_btn_text_light_normal = 2131230968;

  public static final int common_google_signin_btn_text_light_normal_background = 2131230969;

  /**
   * After 2131230969 the values resume at 2131230986 and run through 2131230991 across six fields.
   */
  public static final int default_list = 2131230986;

  public static final int design_fab_background = 2131230987;

  public static final int design_ic_visibility = 2131230988;

  public static final int design_ic_visibility_off = 2131230989;

  public static final int design_password_eye = 2131230990;

  public static final int design_snackbar_background = 2131230991;

  /**
   * This field has no initializer, so it is a blank final that the static block below must assign
   * exactly once; the compiler rejects the class if that assignment is dropped or repeated.
   * Because it is not a constant variable, readers fetch it at run time instead of inlining it. It
   * also cannot be a switch case label or an annotation element value.
   */
  public static final int empty_payment_screen;

  /**
   * empty_state holds 2131230995, and design_snackbar_background above holds 2131230991. Of the
   * numbers between them, only 2131230993 is used, by empty_payment_screen through the static
   * block, so the order still rises across that field.
   */
  public static final int empty_state = 2131230995;

  public static final int empty_state_all_the_posts = 2131230996;

  /**
   * The largest single step in the table happens here, from 2131230996 to 2131231078, which is 82.
   */
  public static final int fake_background = 2131231078;

  /**
   * Five consecutive values, 2131231113 through 2131231117, follow a jump of 35 from 2131231078.
   */
  public static final int global_back_action = 2131231113;

  public static final int googleg_disabled_color_18 = 2131231114;

  public static final int googleg_standard_color_18 = 2131231115;

  public static final int gpay_logo_generic_dark = 2131231116;

  public static final int gpay_logo_generic_light = 2131231117;

  /**
   * From here the steps are irregular: 2131231126, then 2131231129, 2131231132 and 2131231134. A
   * field added between existing ones cannot assume that the next free number follows its
   * neighbour.
   */
  public static final int ic_arrow_back_black_24 = 2131231126;

  public static final int ic_arrow_right = 2131231129;

  public static final int ic_back = 2131231132;

  public static final int ic_bar_cart_active = 2131231134;

  public static final int ic_bar_cart_default = 2131231135;

  /**
   * 2131231136 is not used by any field, so the values go straight from 2131231135 to 2131231137.
   */
  public static final int ic_bar_home_default = 2131231137;

  public static final int ic_bar_notifications_active = 2131231138;

  public static final int ic_bar_notifications_default = 2131231139;

  public static final int ic_bar_offers_active = 2131231140;

  public static final int ic_bar_offers_default = 2131231141;

  public static final int ic_bar_profile_active = 2131231142;

  public static final int ic_bar_profile_default = 2131231143;

  public static final int ic_burger = 2131231150;

  /**
   * Six consecutive values, 2131231152 through 2131231157, are used here, with 2131231151 skipped
   * before them.
   */
  public static final int ic_call_answer = 2131231152;

  public static final int ic_call_answer_low = 2131231153;

  public static final int ic_call_answer_video = 2131231154;

  public static final int ic_call_answer_video_low = 2131231155;

  public static final int ic_call_decline = 2131231156;

  public static final int ic_call_decline_low = 2131231157;

  /**
   * After 2131231157 the values become sparse again: 2131231165, 2131231176, 2131231177 and
   * 2131231179.
   */
  public static final int ic_check = 2131231165;

  public static final int ic_clear_black_24 = 2131231176;

  public static final int ic_clock_black_24dp = 2131231177;

  public static final int ic_close_icon = 2131231179;

  public static final int ic_comment_button = 2131231182;

  public static final int ic_expand_less_22px = 2131231202;

  public static final int ic_expand_more_22px = 2131231203;

  public static final int ic_heart = 2131231210;

  public static final int ic_info = 2131231218;

  public static final int ic_keyboard_black_24dp = 2131231224;

  /**
   * Three consecutive values, 2131231238 through 2131231240, follow a step of fourteen from
   * 2131231224.
   */
  public static final int ic_m3_chip_check = 2131231238;

  public static final int ic_m3_chip_checked_circle = 2131231239;

  public static final int ic_m3_chip_close = 2131231240;

  public static final int ic_mode_dark = 2131231246;

  public static final int ic_mode_light = 2131231247;

  /**
   * Five consecutive values run from 2131231249 to 2131231253, and 2131231248 is left out between
   * this group and the previous one.
   */
  public static final int ic_mtrl_arrow_circle = 2131231249;

  public static final int ic_mtrl_checked_circle = 2131231250;

  public static final int ic_mtrl_chip_checked_black = 2131231251;

  public static final int ic_mtrl_chip_checked_circle = 2131231252;

  public static final int ic_mtrl_chip_close_circle = 2131231253;

  public static final int ic_offering_cell_arrow = 2131231256;

  /**
   * A step of 32 from 2131231256 leads to 2131231288, and three consecutive values then run to
   * 2131231290.
   */
  public static final int ic_saved_post = 2131231288;

  public static final int ic_search = 2131231289;

  public static final int ic_search_black_24 = 2131231290;

  public static final int ic_star_filled = 2131231305;

  public static final int ic_star_outline = 2131231306;

  public static final int ic_thumb_loyalty_redemption = 2131231313;

  /**
   * A step of 52 from 2131231313 leads to 2131231365. The next fields move on in uneven steps to
   * 2131231426.
   */
  public static final int icn_close = 2131231365;

  public static final int icn_follow_post = 2131231375;

  public static final int icn_following = 2131231376;

  public static final int icn_following_post = 2131231377;

  public static final int icn_mic_default = 2131231385;

  public static final int icn_share = 2131231407;

  public static final int icn_star_small_selected = 2131231425;

  public static final int icn_star_small_unselected = 2131231426;

  /**
   * 2131231453 starts a run of thirteen consecutive values ending at 2131231465. 2131231466 is
   * then skipped before the next field.
   */
  public static final int loyalty_redemption_background = 2131231453;

  public static final int m3_avd_hide_password = 2131231454;

  public static final int m3_avd_show_password = 2131231455;

  public static final int m3_bottom_sheet_drag_handle = 2131231456;

  public static final int m3_password_eye = 2131231457;

  public static final int m3_popupmenu_background_overlay = 2131231458;

  public static final int m3_radiobutton_ripple = 2131231459;

  public static final int m3_selection_control_ripple = 2131231460;

  public static final int m3_split_button_chevron_avd = 2131231461;

  public static final int m3_tabs_background = 2131231462;

  public static final int m3_tabs_line_indicator = 2131231463;

  public static final int m3_tabs_rounded_line_indicator = 2131231464;

  public static final int m3_tabs_transparent_background = 2131231465;

  /**
   * Ten consecutive values run here, 2131231467 through 2131231476, since 2131231476 minus
   * 2131231467 plus one is 10.
   */
  public static final int material_cursor_drawable = 2131231467;

  public static final int material_ic_calendar_black_24dp = 2131231468;

  public static final int material_ic_clear_black_24dp = 2131231469;

  public static final int material_ic_edit_black_24dp = 2131231470;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231471;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231472;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231473;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231474;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231475;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231476;

  /**
   * From 2131231480, 47 fields have consecutive values up to navigation_empty_icon at 2131231526.
   * This is the longest unbroken run in the table, since 2131231526 minus 2131231480 plus one is
   * 47.
   */
  public static final int moe_debugger_share_icon = 2131231480;

  public static final int moengage_inapp_close = 2131231481;

  public static final int moengage_inapp_fullscreen = 2131231482;

  public static final int moengage_inapp_minimise = 2131231483;

  public static final int moengage_inapp_mute = 2131231484;

  public static final int moengage_inapp_pause = 2131231485;

  public static final int moengage_inapp_play = 2131231486;

  public static final int moengage_inapp_unmute = 2131231487;

  public static final int moengage_logo = 2131231488;

  public static final int mtrl_bottomsheet_drag_handle = 2131231489;

  public static final int mtrl_checkbox_button = 2131231490;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131231491;

  public static final int mtrl_checkbox_button_icon = 2131231492;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231493;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231494;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231495;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231496;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231497;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231498;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131231499;

  public static final int mtrl_dialog_background = 2131231500;

  public static final int mtrl_dropdown_arrow = 2131231501;

  public static final int mtrl_ic_arrow_drop_down = 2131231502;

  public static final int mtrl_ic_arrow_drop_up = 2131231503;

  public static final int mtrl_ic_cancel = 2131231504;

  public static final int mtrl_ic_check_mark = 2131231505;

  public static final int mtrl_ic_checkbox_checked = 2131231506;

  public static final int mtrl_ic_checkbox_unchecked = 2131231507;

  public static final int mtrl_ic_error = 2131231508;

  public static final int mtrl_ic_indeterminate = 2131231509;

  public static final int mtrl_navigation_bar_item_background = 2131231510;

  public static final int mtrl_popupmenu_background = 2131231511;

  public static final int mtrl_popupmenu_background_overlay = 2131231512;

  public static final int mtrl_switch_thumb = 2131231513;

  public static final int mtrl_switch_thumb_checked = 2131231514;

  public static final int mtrl_switch_thumb_checked_pressed = 2131231515;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131231516;

  public static final int mtrl_switch_thumb_pressed = 2131231517;

  public static final int mtrl_switch_thumb_pressed_checked = 2131231518;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231519;

  public static final int mtrl_switch_thumb_unchecked = 2131231520;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131231521;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231522;

  public static final int mtrl_switch_track = 2131231523;

  public static final int mtrl_switch_track_decoration = 2131231524;

  public static final int mtrl_tabs_default_indicator = 2131231525;

  public static final int navigation_empty_icon = 2131231526;

  /**
   * After 2131231526 the values go to 2131231529, skipping two, and then to 2131231533.
   */
  public static final int no_results = 2131231529;

  /**
   * Twelve consecutive values run from 2131231533 to 2131231544, followed by 2131231546 with
   * 2131231545 skipped.
   */
  public static final int notification_action_background = 2131231533;

  public static final int notification_bg = 2131231534;

  public static final int notification_bg_low = 2131231535;

  public static final int notification_bg_low_normal = 2131231536;

  public static final int notification_bg_low_pressed = 2131231537;

  public static final int notification_bg_normal = 2131231538;

  public static final int notification_bg_normal_pressed = 2131231539;

  public static final int notification_icon_background = 2131231540;

  public static final int notification_oversize_large_icon_bg = 2131231541;

  public static final int notification_template_icon_bg = 2131231542;

  public static final int notification_template_icon_low_bg = 2131231543;

  public static final int notification_tile_bg = 2131231544;

  public static final int notify_panel_notification_icon_bg = 2131231546;

  /**
   * Four consecutive values, 2131231551 through 2131231554, follow a step of five from 2131231546.
   */
  public static final int pay_button_generic_background_dark = 2131231551;

  public static final int pay_button_generic_background_light = 2131231552;

  public static final int pay_button_generic_background_mask_dark = 2131231553;

  public static final int pay_button_generic_background_mask_light = 2131231554;

  /**
   * Only two fields fall between 2131231554 and 2131231655: 2131231593 and 2131231606.
   */
  public static final int save_public_lists = 2131231593;

  public static final int share_post_list = 2131231606;

  /**
   * 2131231656 is skipped between the first two fields here, and the following two values,
   * 2131231658 and 2131231659, are adjacent.
   */
  public static final int tbi_close = 2131231655;

  public static final int tbi_search = 2131231657;

  public static final int tbi_user = 2131231658;

  public static final int test_level_drawable = 2131231659;

  /**
   * Two adjacent values, 2131231663 and 2131231664, follow a step of four from 2131231659.
   */
  public static final int tooltip_frame_dark = 2131231663;

  public static final int tooltip_frame_light = 2131231664;

  /**
   * 2131231670 is the largest value in the table and still below Integer.MAX_VALUE, 2147483647.
   * Every literal here therefore fits an int without overflow, and all are positive.
   */
  public static final int wave = 2131231670;

  static {
    // Runs once when the class is initialized, and that happens before any read of
    // empty_payment_screen can return. Since that field is not a constant variable, its first read
    // from another class starts this initialization. Reads of the literal fields are inlined and
    // do not.
    empty_payment_screen = 2131230993;
  }
}
