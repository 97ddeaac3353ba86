/*
 * Base job for notification status reports. onHandleWork reads the job id, token and message id
 * extras into fields, checks them, and hands the message id and the subclass's event type to the
 * API. Each failure path logs a throwable through the injected logger that names the job tag,
 * token and message id. That covers a bad extra, a failed API call and a stopped job.
 */
package gr.vallarel.notifications.report;

import android.content.Intent;
import android.text.TextUtils;

import java.util.Locale;

import app.api.ApiException;
import app.request.MessageStatusRequest;
import app.ui.EventLogger;
import api.PersonalizationApi;
import progress.ErrorCallback;
import progress.NoContentHandler;

public abstract class PushNotificationReportService extends ComponentJobIntentService {
    /**
     * Filled by ReportServiceMembersInjector during injection; read only while handling work.
     */
    PersonalizationApi reportApi;

    EventLogger errorReporter;

    /**
     * Per-job state written by onHandleWork and read later by the failure callback and
     * onStopCurrentWork.
     */
    private int jobTag;
    private String deviceToken;
    private String messageId;

    private void reportDeliveryFailure(ApiException error) {
        errorReporter.logThrowable(new Throwable(
                String.format(
                        Locale.US,
                        "Notification delivery report call failed for JobTag:%d, Device token:%s, MessageId:%s, error message:%s",
                        jobTag,
                        deviceToken,
                        messageId,
                        error.getMessage())));
    }

    private ErrorCallback createFailureCallback() {
        return this::reportDeliveryFailure;
    }

    /**
     * Builds the request from the current message id and the subclass status, then passes it with
     * a no-content handler and a logging failure callback. The call's result arrives later through
     * those callbacks, and the method always returns true.
     */
    private boolean sendReport() {
        final MessageStatusRequest request = new MessageStatusRequest.Builder()
                .messageId(messageId)
                .status(getEventType())
                .build();

        reportApi.removeDevice(request, NoContentHandler.getInstance(), createFailureCallback());
        return true;
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // -1 is the default when the extra is absent, so it marks a job enqueued without an id.
        jobTag = intent.getIntExtra("notification_job_id", -1);

        if (jobTag == -1) {
            errorReporter.logThrowable(new Throwable(
                    String.format(
                            Locale.US,
                            "Notification delivery report call failed for JobTag:%d, Device token:%s, MessageId:%s, error message:%s",
                            jobTag,
                            "",
                            messageId,
                            "Invalid job id")));
            return;
        }

        deviceToken = intent.getStringExtra("notification_job_fcm_token");

        // A null or empty token is stored as an empty string, so the logs print nothing instead of
        // "null".
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = "";
        }

        messageId = intent.getStringExtra("notification_message_id");

        // Without a message id the request cannot name its message, so the job ends here. The log
        // shows the job tag that was read.
        if (TextUtils.isEmpty(messageId)) {
            errorReporter.logThrowable(new Throwable(
                    String.format(
                            Locale.US,
                            "Notification delivery report call failed for JobTag:%d, Device token:%s, MessageId:%s, error message:%s",
                            jobTag,
                            deviceToken,
                            messageId,
                            "Invalid message id")));
            return;
        }

        sendReport();
    }

    @Override
    public boolean onStopCurrentWork() {
        errorReporter.logThrowable(new Throwable(
                String.format(
                        Locale.US,
                        "Notification delivery report call failed for JobTag:%d, Device token:%s, MessageId:%s, error message:%s",
                        jobTag,
                        deviceToken,
                        messageId,
                        "Job was stopped")));
        // Returning false tells JobIntentService not to reschedule the stopped work, so the report
        // is dropped after logging.
        return false;
    }

    protected abstract String getEventType();
}
