/*
 * Holds integer constants for call-action and notification background drawables. Each ic_call_
 * pair runs consecutively, base then _low, from 2131231152 to 2131231157. The three base values
 * are set in the static block and the _low values inline.
 */
package app.res3;

public final class NotificationDrawables {
    /**
     * Being a blank final, this is not a constant expression, so it cannot be a case label in a
     * switch.
     */
    public static final int ic_call_answer;
    public static final int ic_call_answer_low = 2131231153;
    public static final int ic_call_answer_video;
    public static final int ic_call_answer_video_low = 2131231155;
    public static final int ic_call_decline;
    public static final int ic_call_decline_low = 2131231157;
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

    static {
        // These assignments run once, when the class is first initialized.
        ic_call_answer = 2131231152;
        ic_call_answer_video = 2131231154;
        ic_call_decline = 2131231156;
    }
}
