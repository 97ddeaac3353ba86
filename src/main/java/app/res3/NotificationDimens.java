/*
 * Holds integer constants for button and notification dimensions. The compat_ values run
 * consecutively from 2131165398 to 2131165404, and the notification_ values run from 2131166579 to
 * 2131166593, both in declaration order.
 */
package app.res3;

public final class NotificationDimens {
    public static final int compat_button_inset_horizontal_material = 2131165398;
    public static final int compat_button_inset_vertical_material = 2131165399;
    public static final int compat_button_padding_horizontal_material = 2131165400;
    public static final int compat_button_padding_vertical_material = 2131165401;
    public static final int compat_control_corner_material = 2131165402;
    /**
     * This is a blank final. Its value, 2131165403, is set in the static block, so callers read it
     * when the class initializes instead of embedding it.
     */
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    /**
     * Inline constants such as this are constant expressions and may serve as switch case labels;
     * the two blank finals may not.
     */
    public static final int notification_action_icon_size = 2131166579;
    public static final int notification_action_text_size = 2131166580;
    public static final int notification_big_circle_margin = 2131166581;
    public static final int notification_content_margin_start = 2131166582;
    public static final int notification_large_icon_height = 2131166583;
    public static final int notification_large_icon_width = 2131166584;
    public static final int notification_main_column_padding_top = 2131166585;
    public static final int notification_media_narrow_margin = 2131166586;
    public static final int notification_right_icon_size = 2131166587;
    public static final int notification_right_side_padding_top = 2131166588;
    public static final int notification_small_icon_background_padding = 2131166589;
    public static final int notification_small_icon_size_as_large = 2131166590;
    public static final int notification_subtext_size = 2131166591;
    public static final int notification_top_pad = 2131166592;
    public static final int notification_top_pad_large_text = 2131166593;

    static {
        // Reading either of these fields triggers class initialization, while reading an inline
        // constant does not.
        compat_notification_large_icon_max_height = 2131165403;
        compat_notification_large_icon_max_width = 2131165404;
    }
}
