/*
 * Gives each drawable name a fixed int identifier as a public static final field, so other code
 * can use a symbolic name instead of a raw number. The class has no methods and no state beyond
 * these constants, and callers read the fields directly through the class name. Values rise
 * strictly in declaration order with gaps between groups, and no two fields share a value. Most
 * fields are compile-time constants that the compiler copies into code that uses them. Four are
 * blank finals assigned in the static initializer at the end, so reads of those go through this
 * class at runtime.
 */
package app.resources2;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, but every member is static and needs no instance.
 */
public final class DrawableRes {

    /**
     * This is the lowest value in the class, and each later initializer is larger than the one
     * before, so sorting the fields by value reproduces their declaration order.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230770;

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

    /**
     * Last of an unbroken run: from abc_ab_share_pack_mtrl_alpha at 2131230770 up to this field at
     * 2131230848, each of the 79 values is used by exactly one field.
     */
    public static final int abc_vector_test = 2131230848;

    /**
     * The values jump from 2131230848 to 2131230853, leaving four numbers unused, so code must not
     * assume that neighbouring fields hold consecutive numbers.
     */
    public static final int avd_hide_password = 2131230853;

    public static final int avd_show_password = 2131230854;

    /**
     * Another jump, from 2131230854 to 2131230896. The eight btn_ fields that follow are
     * consecutive again, up to 2131230903.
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
     * The five design_ fields run from 2131230987 to 2131230991 with no gaps.
     */
    public static final int design_fab_background = 2131230987;

    public static final int design_ic_visibility = 2131230988;

    public static final int design_ic_visibility_off = 2131230989;

    public static final int design_password_eye = 2131230990;

    public static final int design_snackbar_background = 2131230991;

    /**
     * The six ic_call_ fields fill 2131231152 through 2131231157 in pairs, with each base name
     * followed directly by its _low variant.
     */
    public static final int ic_call_answer = 2131231152;

    public static final int ic_call_answer_low = 2131231153;

    public static final int ic_call_answer_video = 2131231154;

    public static final int ic_call_answer_video_low = 2131231155;

    public static final int ic_call_decline = 2131231156;

    public static final int ic_call_decline_low = 2131231157;

    /**
     * From here the ic_ values spread out (2131231177, then 2131231224, then 2131231250), so
     * adding to or subtracting from a neighbouring field's value would land on numbers no field
     * declares.
     */
    public static final int ic_clock_black_24dp = 2131231177;

    public static final int ic_keyboard_black_24dp = 2131231224;

    public static final int ic_mtrl_checked_circle = 2131231250;

    public static final int ic_mtrl_chip_checked_black = 2131231251;

    public static final int ic_mtrl_chip_checked_circle = 2131231252;

    public static final int ic_mtrl_chip_close_circle = 2131231253;

    /**
     * The ten material_ fields are consecutive from 2131231467 to 2131231476.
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

    public static final int mtrl_dialog_background = 2131231500;

    public static final int mtrl_dropdown_arrow = 2131231501;

    public static final int mtrl_ic_arrow_drop_down = 2131231502;

    public static final int mtrl_ic_arrow_drop_up = 2131231503;

    public static final int mtrl_ic_cancel = 2131231504;

    /**
     * The values skip from 2131231504 to 2131231508, then to 2131231510 for the next field.
     */
    public static final int mtrl_ic_error = 2131231508;

    public static final int mtrl_navigation_bar_item_background = 2131231510;

    public static final int mtrl_popupmenu_background = 2131231511;

    public static final int mtrl_tabs_default_indicator = 2131231525;

    public static final int navigation_empty_icon = 2131231526;

    /**
     * The notification_ fields run consecutively from 2131231533 to 2131231544.
     * notify_panel_notification_icon_bg then skips one number, to 2131231546.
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

    public static final int test_level_drawable = 2131231659;

    public static final int tooltip_frame_dark = 2131231663;

    public static final int tooltip_frame_light = 2131231664;

    public static final int zg_toolbar_shadow = 2131231672;

    /**
     * At 2131231674 this starts a run where some numbers belong to blank finals. For example,
     * 2131231677 is given to zs_help_ic_expand_more only in the static block.
     */
    public static final int zs_create_ticket_fab = 2131231674;

    public static final int zs_help_conversations_icon_dark = 2131231675;

    public static final int zs_help_conversations_icon_light = 2131231676;

    /**
     * This is a blank final with no initializer, so Java requires exactly one assignment in a
     * static initializer. The block at the end supplies 2131231677, which sits between
     * zs_help_conversations_icon_light at 2131231676 and zs_help_ic_expand_more_black_24dp at
     * 2131231678. Because it is not a compile-time constant, it cannot serve as a switch case
     * label.
     */
    public static final int zs_help_ic_expand_more;

    public static final int zs_help_ic_expand_more_black_24dp = 2131231678;

    public static final int zs_help_ic_list_dark = 2131231679;

    public static final int zs_help_ic_list_light = 2131231680;

    /**
     * This blank final is set to 2131231681 in the static block, just after zs_help_ic_list_light
     * at 2131231680, and removing that assignment would stop the class from compiling.
     */
    public static final int zs_help_separator;

    /**
     * This blank final is set to 2131231682 in the static block.
     */
    public static final int zs_ic_thumb_down;

    /**
     * This blank final is set to 2131231683 in the static block. The next declared value,
     * zs_toolbar_search_icon, jumps to 2131231704.
     */
    public static final int zs_ic_thumb_up;

    public static final int zs_toolbar_search_icon = 2131231704;

    public static final int zs_toolbar_search_icon_disabled = 2131231705;

    public static final int zs_toolbar_search_selector = 2131231706;

    public static final int zs_vote_button_disabled_shadow = 2131231707;

    public static final int zs_vote_button_enabled_shadow = 2131231708;

    public static final int zs_vote_button_shadow_selector = 2131231709;

    /**
     * From zui_avatar_bot_default at 2131231711 to the last field at 2131231744, each of the 34
     * values is used once, across both zui_ and zuia_ names.
     */
    public static final int zui_avatar_bot_default = 2131231711;

    public static final int zui_avd_typing_indicator = 2131231712;

    public static final int zui_background_agent_cell = 2131231713;

    public static final int zui_background_attachments_indicator_counter = 2131231714;

    public static final int zui_background_cell_errored = 2131231715;

    public static final int zui_background_cell_file = 2131231716;

    public static final int zui_background_cell_options_content = 2131231717;

    public static final int zui_background_cell_options_footer = 2131231718;

    public static final int zui_background_composer_disabled = 2131231719;

    public static final int zui_background_composer_inactive = 2131231720;

    public static final int zui_background_composer_pressed = 2131231721;

    public static final int zui_background_composer_selected = 2131231722;

    public static final int zui_background_end_user_cell = 2131231723;

    public static final int zui_background_progressbar = 2131231724;

    public static final int zui_background_response_option = 2131231725;

    public static final int zui_background_response_option_selected = 2131231726;

    public static final int zui_background_supplementary_label = 2131231727;

    public static final int zui_background_typing_indicator_dot = 2131231728;

    public static final int zui_cell_option_background = 2131231729;

    public static final int zui_composer = 2131231730;

    public static final int zui_ic_article = 2131231731;

    public static final int zui_ic_attach_file = 2131231732;

    public static final int zui_ic_back = 2131231733;

    public static final int zui_ic_default_avatar_16 = 2131231734;

    public static final int zui_ic_insert_drive_file = 2131231735;

    public static final int zui_ic_send = 2131231736;

    public static final int zui_ic_status_fail = 2131231737;

    public static final int zui_ic_status_pending = 2131231738;

    public static final int zui_ic_status_sent = 2131231739;

    public static final int zui_shadow_toolbar = 2131231740;

    public static final int zui_view_stacked_response_options_divider = 2131231741;

    public static final int zuia_ic_camera = 2131231742;

    public static final int zuia_ic_document = 2131231743;

    /**
     * This is the highest value in the class, 2131231744.
     */
    public static final int zuia_ic_gallery = 2131231744;

    static {
        // These assignments run once, when the class is initialized. A read of any of these four
        // fields from another class first triggers that initialization, and the value is fetched
        // from this class at runtime rather than copied into the caller when it is compiled,
        // unlike the inline constants above.
        zs_help_ic_expand_more = 2131231677;
        zs_help_separator = 2131231681;
        zs_ic_thumb_down = 2131231682;
        zs_ic_thumb_up = 2131231683;
    }

}
