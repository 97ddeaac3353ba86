/*
 * Defines named int constants whose values rise strictly in declaration order, so no two names
 * share a value and each value leads back to one name. As static final primitives with constant
 * initializers they are compile-time constants: classes that read them get the number copied in
 * when they are compiled, so a changed value here only reaches another class after that class is
 * recompiled.
 */
package app.ui;

public final class AnimationResources {
    /**
     * The first block rises in steps of one from 2130771968 to 2130772001, with no gaps through
     * the btn_radio entries.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int activity_close_scale = 2130771980;
    public static final int activity_close_translate = 2130771981;
    public static final int activity_close_translate_bottom_top = 2130771982;
    public static final int activity_close_translate_top_to_bottom = 2130771983;
    public static final int activity_fadein = 2130771984;
    public static final int activity_fadeout = 2130771985;
    public static final int activity_no_op = 2130771986;
    public static final int activity_open_scale = 2130771987;
    public static final int activity_open_translate = 2130771988;
    public static final int activity_open_translate_bottom_top = 2130771989;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771990;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771991;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771993;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771994;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771995;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771996;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771997;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771998;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771999;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772000;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772001;
    /**
     * One value, 2130772002, is skipped between the previous entry and this one; no name here
     * holds it.
     */
    public static final int design_bottom_sheet_slide_in = 2130772003;
    public static final int design_bottom_sheet_slide_out = 2130772004;
    public static final int design_snackbar_in = 2130772005;
    public static final int design_snackbar_out = 2130772006;
    public static final int fade_in = 2130772007;
    public static final int fade_out = 2130772008;
    public static final int flip_in = 2130772009;
    public static final int flip_out = 2130772010;
    /**
     * Ends a consecutive run that began at 2130772003; the next entry jumps to 2130772028, leaving
     * the sixteen values 2130772012 through 2130772027 without a name.
     */
    public static final int fragment_fast_out_extra_slow_in = 2130772011;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772028;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772029;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772030;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772031;
    /**
     * The m3 entries carry on the run that began at 2130772028 without gaps up to 2130772039.
     */
    public static final int m3_bottom_sheet_slide_in = 2130772032;
    public static final int m3_bottom_sheet_slide_out = 2130772033;
    public static final int m3_motion_fade_enter = 2130772034;
    public static final int m3_motion_fade_exit = 2130772035;
    public static final int m3_side_sheet_enter_from_left = 2130772036;
    public static final int m3_side_sheet_enter_from_right = 2130772037;
    public static final int m3_side_sheet_exit_to_left = 2130772038;
    public static final int m3_side_sheet_exit_to_right = 2130772039;
    /**
     * Resumes at 2130772044 after four unused values, 2130772040 to 2130772043.
     */
    public static final int mtrl_bottom_sheet_slide_in = 2130772044;
    public static final int mtrl_bottom_sheet_slide_out = 2130772045;
    public static final int mtrl_card_lowers_interpolator = 2130772046;
    /**
     * Starts the last consecutive run at 2130772052, after the five skipped values 2130772047 to
     * 2130772051; each slide in entry is followed by its matching out entry at the next number.
     */
    public static final int slide_down_in = 2130772052;
    public static final int slide_down_out = 2130772053;
    public static final int slide_left_in = 2130772054;
    public static final int slide_left_out = 2130772055;
    public static final int slide_right_in = 2130772056;
    public static final int slide_right_out = 2130772057;
    public static final int slide_up_in = 2130772058;
    public static final int slide_up_out = 2130772059;
}
