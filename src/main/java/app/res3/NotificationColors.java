/*
 * Holds integer constants for notification colors. The two call_notification fields are assigned
 * in the static block, so reads of them are resolved at runtime rather than inlined into callers.
 */
package app.res3;

public final class NotificationColors {
    public static final int androidx_core_ripple_material_light = 2131099865;
    public static final int androidx_core_secondary_text_default_material_light = 2131099866;
    public static final int call_notification_answer_color;
    public static final int call_notification_decline_color;
    public static final int notification_action_color_filter = 2131100928;
    public static final int notification_icon_bg_color = 2131100929;

    static {
        call_notification_answer_color = 2131099902;
        call_notification_decline_color = 2131099903;
    }
}
