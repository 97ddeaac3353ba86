package gr.vallarel.appwidgets.recentorders.widget

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.glance.GlanceId
import androidx.glance.appwidget.updateAll
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.hilt.EntryPoints
import com.niobiumlabs.android.apps.vallarel.R
import app.di.RecentOrdersAppWidget
import app.di.RecentOrdersDependencies
import app.orders.GetRecentOrdersUseCase
import app.orders.RecentOrder
import result.Failure
import result.Success
import app.ui.EventLogger
import app.widget.fetchImages
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Worker that updates the recent orders widget with the latest orders.
 */
internal class RecentOrdersWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {

        /**
         * Enqueue a worker requesting recent orders.
         *
         * [clearCache] Whether to clear the image cache before fetching recent orders.
         */
        fun enqueueFetchOrders(context: Context, clearCache: Boolean) {
            // Expedited when quota allows, otherwise it runs as normal work; retries back off
            // exponentially from one minute.
            val request = OneTimeWorkRequestBuilder<RecentOrdersWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .setInputData(workDataOf("clear-image-cache" to clearCache))
                .build()
            // KEEP means a fetch already pending under this name wins, and a second call,
            // including its clearCache flag, is dropped.
            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork("fetch-orders", ExistingWorkPolicy.KEEP, request)
        }

        /**
         * The name depends only on the id's hashCode, so ids that share a hash also share one
         * scheduled update.
         */
        private fun uniqueWorkName(id: Any) = "fetch-orders-update-${id.hashCode()}"

        /**
         * Schedule a worker to update the recent orders widget after the specified delay.
         *
         * @param delayInMillis The delay in milliseconds before the work should be executed.
         * @param id The ID of the widget to update.
         */
        fun scheduleWidgetUpdate(context: Context, delayInMillis: Long, id: Any) {
            // Not expedited and with no input data, so scheduled runs read clear-image-cache as
            // false.
            val request = OneTimeWorkRequestBuilder<RecentOrdersWorker>()
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
                .build()
            // REPLACE drops any pending update for this widget, so the delay restarts on each
            // call.
            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(uniqueWorkName(id), ExistingWorkPolicy.REPLACE, request)
        }

        /**
         * Cancel all pending requests for recent orders.
         */
        fun cancelFetchOrders(context: Context) {
            WorkManager.getInstance(context.applicationContext).cancelUniqueWork("fetch-orders")
        }

        /**
         * Cancel all scheduled updates for the recent orders widget.
         *
         * @param glanceId The ID of the widget to cancel updates for.
         */
        fun cancelWidgetUpdate(context: Context, glanceId: GlanceId) {
            // Same naming as scheduling, so the GlanceId must hash the same as the id used there
            // for the cancel to match.
            WorkManager.getInstance(context.applicationContext).cancelUniqueWork(uniqueWorkName(glanceId))
        }
    }

    private val entryPoint = EntryPoints.get(context, RecentOrdersDependencies::class.java)
    private val ordersRepository: GetRecentOrdersUseCase = entryPoint.recentOrdersRepository
    private val crashReporter: EventLogger = entryPoint.eventLogger

    private fun buildNotification(): Notification {
        createNotificationChannel()
        return NotificationCompat.Builder(context, "recent_orders")
            .setContentTitle(context.getString(R.string.widget_worker_notification_title))
            .setContentText(context.getString(R.string.widget_worker_notification_content))
            .setSmallIcon(R.drawable.ic_app_logo)
            .build()
    }

    /**
     * Create a notification channel to send user-facing notifications to.
     */
    private fun createNotificationChannel() {
        val name = context.getString(R.string.widget_worker_notification_channel_title)
        val description = context.getString(R.string.widget_worker_notification_channel_description)
        // Importance NONE keeps the foreground notification for expedited work from alerting the
        // user.
        val channel = NotificationChannelCompat.Builder("recent_orders", NotificationManagerCompat.IMPORTANCE_NONE)
            .setName(name)
            .setDescription(description)
            .build()
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Notification id 1 is used for every run of this worker.
     */
    override suspend fun getForegroundInfo() = ForegroundInfo(1, buildNotification())

    /**
     * Store the provided widget state in the datastore and request a UI update for the widget.
     */
    private suspend fun saveWidgetStateAndUpdateWidget(orders: List<RecentOrder>) {
        // The whole list is replaced, so an empty list leaves the widget with no orders.
        context.recentOrdersDataStore.updateData { orders }
        // Redraws every instance of the widget, not only the one whose update was scheduled.
        RecentOrdersAppWidget().updateAll(context)
    }

    /**
     * Update the widget state based on the current API response.
     */
    override suspend fun doWork(): Result {
        return try {
            // Fetch recent orders
            val result = ordersRepository.fetchRecentOrders()
            if (result is Success) {
                val orders = result.value
                val clearImageCache = inputData.getBoolean("clear-image-cache", false)
                // fetch images and save to disk
                val updatedOrders = fetchImages(context, clearImageCache, orders)
                saveWidgetStateAndUpdateWidget(updatedOrders)
            } else if (result is Failure) {
                // On a failed fetch the stored orders are cleared before the error is logged, and
                // the run still counts as success with no retry.
                saveWidgetStateAndUpdateWidget(emptyList())
                crashReporter.logThrowable(result.error)
            }
            Result.success()
        } catch (e: CancellationException) {
            Result.failure()
            // Cancellation is rethrown so coroutine cancellation is not turned into a logged
            // retry.
            throw e
        } catch (e: Exception) {
            crashReporter.logThrowable(e)
            // Other exceptions retry with the request's backoff until ten attempts have been made,
            // then the work fails.
            if (runAttemptCount < 10) Result.retry() else Result.failure()
        }
    }
}
