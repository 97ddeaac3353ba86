/*
 * Reports that a notification was displayed. enqueue queues work under job id 201 with the message
 * id, job id and Firebase token as extras for the base service to read. The reported status is
 * "displayed".
 */
package gr.vallarel.notifications.report;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.firebase.messaging.FirebaseMessaging;

public class PushNotificationReportDisplayedService extends PushNotificationReportService {

    // Fetches the current FCM token, then enqueues the report job with it.
    public static void enqueue(Context context, String messageId) {
        // The extra job id matches the enqueue id; without a success result nothing is queued.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token ->
                JobIntentService.enqueueWork(context, PushNotificationReportDisplayedService.class, 201,
                        new Intent()
                                .putExtra("notification_message_id", messageId)
                                .putExtra("notification_job_id", 201)
                                .putExtra("notification_job_fcm_token", token)));

    }

    @Override
    public String getEventType() {
        return "displayed";
    }
}
