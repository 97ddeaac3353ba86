/*
 * Reports that a notification was opened. It enqueues work under job id 202 with the message id,
 * job id and token as extras. Those are the extras the base service's onHandleWork reads, and
 * getEventType supplies the status.
 */
package gr.vallarel.notifications.report;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.firebase.messaging.FirebaseMessaging;

public class PushNotificationReportClickedService extends PushNotificationReportService {

    // Fetches the current FCM token, then enqueues the report job with it.
    public static void enqueue(Context context, String messageId) {
        // Only a success listener is attached, so no job is enqueued if the token fetch fails.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token ->
                JobIntentService.enqueueWork(context, PushNotificationReportClickedService.class, 202,
                        new Intent()
                                .putExtra("notification_message_id", messageId)
                                .putExtra("notification_job_id", 202)
                                .putExtra("notification_job_fcm_token", token)));
    }

    @Override
    public String getEventType() {
        return "opened";
    }
}
