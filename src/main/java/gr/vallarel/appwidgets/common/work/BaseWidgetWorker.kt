/*
 * Runs widget refresh jobs under WorkManager: subclasses implement performWork, and doWork maps
 * its outcome to success, retry or failure. Companion extensions configure one-time requests with
 * expedited execution and exponential backoff, while getForegroundInfo provides a silent
 * notification for runs that must be in the foreground. Helpers let subclasses require that a
 * widget class is placed and redraw all of its instances.
 */
package gr.vallarel.appwidgets.common.work

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.updateAll
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import com.niobiumlabs.android.apps.vallarel.R

abstract class BaseWidgetWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(
    context,
    workerParams,
) {
    companion object {
        /**
         * Asks for expedited execution but falls back to ordinary work once the expedited quota is
         * spent; retries wait one minute and then double each time.
         */
        fun OneTimeWorkRequest.Builder.configureWorkRequest() {
            setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
        }

        fun OneTimeWorkRequest.Builder.configureBackoffRequest() {
            setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
        }
    }

    /**
     * A cancelled run ends as failure instead of retry, while any other exception, including the
     * require in ensureAtLeastOneWidgetOf, goes to the retry branch.
     */
    override suspend fun doWork(): Result = try {
        performWork()
        Result.success()
    } catch (e: CancellationException) {
        Result.failure()
    } catch (e: Exception) {
        // Re-schedule retry for 10 times before failing forever ...
        if (runAttemptCount < 10) {
            // runAttemptCount starts at 0, so failing runs 0 to 9 retry and the eleventh failing
            // run ends the work.
            Result.retry()
        } else {
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(
            1,
            buildNotification(),
        )
    }

    abstract suspend fun performWork()

    private fun buildNotification(): Notification {
        // Registers the channel before the builder names it, since newer Android shows no
        // notification on a channel that does not exist.
        createNotificationChannel()
        val builder = NotificationCompat.Builder(context, "recent_orders")
            .setContentTitle(context.getString(R.string.widget_worker_notification_title))
            .setContentText(context.getString(R.string.widget_worker_notification_content))
            .setSmallIcon(R.drawable.ic_widget_app_logo)
        return builder.build()
    }

    private fun createNotificationChannel() {
        // IMPORTANCE_NONE keeps the foreground notification from being shown to the user.
        val notificationChannel = NotificationChannelCompat.Builder(
            "recent_orders",
            NotificationManagerCompat.IMPORTANCE_NONE,
        ).setName(context.getString(R.string.widget_worker_notification_channel_title))
            .setDescription(context.getString(R.string.widget_worker_notification_channel_description))
            .build()

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    protected suspend fun ensureAtLeastOneWidgetOf(widgetClass: Class<out GlanceAppWidget>) {
        val glanceAppWidgetManager: GlanceAppWidgetManager = GlanceAppWidgetManager(context)

        val ids = glanceAppWidgetManager.getGlanceIds(widgetClass)
        require(ids.isNotEmpty()) { "No widgets of type ${widgetClass.simpleName} found" }
    }

    protected suspend fun instantiateWidget(widgetClass: Class<out GlanceAppWidget>) {
        widgetClass
            .getDeclaredConstructor()
            .newInstance()
            .run {
                // Needs a no-argument constructor; the fresh instance redraws every placed widget
                // of that class.
                updateAll(context)
            }
    }
}
