/*
 * Holds integer constants for call-notification action and status texts. The seven
 * call_notification fields take consecutive values 2131951701 through 2131951707 in the static
 * block; only status_bar_notification_info_overflow is an inline compile-time constant.
 */
package app.res3;

public final class NotificationStrings {
    public static final int call_notification_answer_action;
    public static final int call_notification_answer_video_action;
    public static final int call_notification_decline_action;
    public static final int call_notification_hang_up_action;
    public static final int call_notification_incoming_text;
    public static final int call_notification_ongoing_text;
    public static final int call_notification_screening_text;
    public static final int status_bar_notification_info_overflow = 2131952721;

    static {
        // Each assignment here is the only one allowed for its final field.
        call_notification_answer_action = 2131951701;
        call_notification_answer_video_action = 2131951702;
        call_notification_decline_action = 2131951703;
        call_notification_hang_up_action = 2131951704;
        call_notification_incoming_text = 2131951705;
        call_notification_ongoing_text = 2131951706;
        call_notification_screening_text = 2131951707;
    }
}
