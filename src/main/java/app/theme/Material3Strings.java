/*
 * Holds integer constants for the text of Material 3 components such as bottom sheets, date and
 * time pickers, menus, snackbars, tooltips and navigation rails. Values run without gaps from
 * 2131952117 to 2131952182, in declaration order. Fifty-eight fields are compile-time constants
 * that javac copies into referencing classes. Eight are blank finals assigned in the static block,
 * which callers read at runtime.
 */
package app.theme;

public final class Material3Strings {

    /**
     * The five m3c_bottom_sheet_ fields are blank finals that take 2131952117 to 2131952121 from
     * the static block.
     */
    public static final int m3c_bottom_sheet_collapse_description;

    public static final int m3c_bottom_sheet_dismiss_description;

    public static final int m3c_bottom_sheet_drag_handle_description;

    public static final int m3c_bottom_sheet_expand_description;

    public static final int m3c_bottom_sheet_pane_title;

    /**
     * From here each value is one more than the field before it, whether set inline or in the
     * static block. For example, m3c_dialog at 2131952153 sits between m3c_date_range_picker_title
     * at 2131952152 and m3c_dropdown_menu_collapsed at 2131952154.
     */
    public static final int m3c_date_input_headline = 2131952122;

    public static final int m3c_date_input_headline_description = 2131952123;

    public static final int m3c_date_input_invalid_for_pattern = 2131952124;

    public static final int m3c_date_input_invalid_not_allowed = 2131952125;

    public static final int m3c_date_input_invalid_year_range = 2131952126;

    public static final int m3c_date_input_label = 2131952127;

    public static final int m3c_date_input_no_input_description = 2131952128;

    public static final int m3c_date_input_title = 2131952129;

    public static final int m3c_date_picker_headline = 2131952130;

    public static final int m3c_date_picker_headline_description = 2131952131;

    public static final int m3c_date_picker_navigate_to_year_description = 2131952132;

    public static final int m3c_date_picker_no_selection_description = 2131952133;

    public static final int m3c_date_picker_scroll_to_earlier_years = 2131952134;

    public static final int m3c_date_picker_scroll_to_later_years = 2131952135;

    public static final int m3c_date_picker_switch_to_calendar_mode = 2131952136;

    public static final int m3c_date_picker_switch_to_day_selection = 2131952137;

    public static final int m3c_date_picker_switch_to_input_mode = 2131952138;

    public static final int m3c_date_picker_switch_to_next_month = 2131952139;

    public static final int m3c_date_picker_switch_to_previous_month = 2131952140;

    public static final int m3c_date_picker_switch_to_year_selection = 2131952141;

    public static final int m3c_date_picker_title = 2131952142;

    public static final int m3c_date_picker_today_description = 2131952143;

    public static final int m3c_date_picker_year_picker_pane_title = 2131952144;

    public static final int m3c_date_range_input_invalid_range_input = 2131952145;

    public static final int m3c_date_range_input_title = 2131952146;

    public static final int m3c_date_range_picker_day_in_range = 2131952147;

    public static final int m3c_date_range_picker_end_headline = 2131952148;

    public static final int m3c_date_range_picker_scroll_to_next_month = 2131952149;

    public static final int m3c_date_range_picker_scroll_to_previous_month = 2131952150;

    public static final int m3c_date_range_picker_start_headline = 2131952151;

    public static final int m3c_date_range_picker_title = 2131952152;

    /**
     * As a blank final, m3c_dialog is not a constant expression, so unlike its inline neighbours
     * it cannot label a switch case.
     */
    public static final int m3c_dialog;

    public static final int m3c_dropdown_menu_collapsed = 2131952154;

    public static final int m3c_dropdown_menu_expanded = 2131952155;

    public static final int m3c_dropdown_menu_toggle = 2131952156;

    public static final int m3c_floating_toolbar_collapse = 2131952157;

    public static final int m3c_floating_toolbar_expand = 2131952158;

    public static final int m3c_search_bar_search = 2131952159;

    /**
     * These two snackbar fields are also blank finals; they fill 2131952160 and 2131952161 between
     * m3c_search_bar_search and m3c_suggestions_available.
     */
    public static final int m3c_snackbar_dismiss;

    public static final int m3c_snackbar_pane_title;

    public static final int m3c_suggestions_available = 2131952162;

    /**
     * Inline constants like this one are copied into callers at compile time, so a changed value
     * reaches a caller only after that caller is recompiled.
     */
    public static final int m3c_time_input_dialog_title = 2131952163;

    public static final int m3c_time_picker_am = 2131952164;

    public static final int m3c_time_picker_dialog_title = 2131952165;

    public static final int m3c_time_picker_hour = 2131952166;

    public static final int m3c_time_picker_hour_24h_suffix = 2131952167;

    public static final int m3c_time_picker_hour_selection = 2131952168;

    public static final int m3c_time_picker_hour_suffix = 2131952169;

    public static final int m3c_time_picker_hour_text_field = 2131952170;

    public static final int m3c_time_picker_minute = 2131952171;

    public static final int m3c_time_picker_minute_selection = 2131952172;

    public static final int m3c_time_picker_minute_suffix = 2131952173;

    public static final int m3c_time_picker_minute_text_field = 2131952174;

    public static final int m3c_time_picker_period_toggle_description = 2131952175;

    public static final int m3c_time_picker_pm = 2131952176;

    public static final int m3c_time_picker_toggle_keyboard = 2131952177;

    public static final int m3c_time_picker_toggle_touch = 2131952178;

    public static final int m3c_tooltip_long_press_label = 2131952179;

    public static final int m3c_tooltip_pane_description = 2131952180;

    public static final int m3c_wide_navigation_rail_close_rail = 2131952181;

    public static final int m3c_wide_navigation_rail_pane_title = 2131952182;

    static {
        // The first read of any of these eight fields triggers class initialization and runs these
        // assignments; reading an inline constant does not initialize the class.
        m3c_bottom_sheet_collapse_description = 2131952117;
        m3c_bottom_sheet_dismiss_description = 2131952118;
        m3c_bottom_sheet_drag_handle_description = 2131952119;
        m3c_bottom_sheet_expand_description = 2131952120;
        m3c_bottom_sheet_pane_title = 2131952121;
        // Each blank final is assigned exactly once; dropping or repeating an assignment is a
        // compile error.
        m3c_dialog = 2131952153;
        m3c_snackbar_dismiss = 2131952160;
        m3c_snackbar_pane_title = 2131952161;
    }
}
