/*
 * Decides how pending SDK data is sent when the app goes to the background: either right away
 * through a task queued per instance, or later through delayed WorkManager jobs. onAppClose is the
 * entry point. Under a lock, it takes the instant path when a feature check passes for at least
 * one registered instance, otherwise it schedules a one-time background sync, and in both cases it
 * then considers a periodic sync. The scheduled paths build a SyncMeta and pass it to
 * scheduleDataSending, which turns it into a one-time work request that waits for network and is
 * enqueued as unique work named after its sync type.
 */
package app.batch

import android.content.Context
import androidx.work.Data
import app.model3.SdkInstance
import com.moengage.core.internal.data.reports.work.DataSyncWorker
import compliance.SdkInstanceRegistry
import executor.JobTask
import sync.SyncMeta
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import work.WorkScheduler
import sdk.logging.Logger
import utils.SdkUtils
import java.util.concurrent.TimeUnit

class SyncHandler {
    
    private val tag = "Core_SyncHandler"
    
    /**
     * Only onAppClose takes this lock, so two app-close calls never interleave, but direct calls
     * to the other public methods are not serialized by it.
     */
    private val lock = Any()

    fun onAppClose(context: Context) {
        synchronized(lock) {
            Logger.print { buildOnAppCloseMessage() }

            // When this check passes, the one-time background sync is not scheduled at all,
            // because the data is sent through the instance queues instead.
            if (SdkUtils.isFeatureInitializedForAtLeastOneInstance(SdkInstanceRegistry.getAllInstances())) {
                instantAppCloseDataSync(context)
            } else {
                scheduleAppCloseSync(context, "SYNC_TYPE_APP_BACKGROUND_SYNC")
            }

            // Runs after either branch, so a periodic sync is considered on every app close.
            scheduleBackgroundSyncIfRequired(context, "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC")
        }
    }

    fun scheduleAppCloseSync(context: Context, syncType: String) {
        Logger.print { buildScheduleAppCloseMessage(syncType) }
        // Only these two sync types produce a SyncMeta; any other string gives null and nothing is
        // scheduled. Interval is in seconds, so the fallback's fixed 1200 means a 20-minute delay.
        val syncMeta = when (syncType) {
            "SYNC_TYPE_APP_BACKGROUND_SYNC" -> SyncMeta(
                interval = SdkUtils.getMinSyncInterval(SdkInstanceRegistry.getAllInstances()),
                syncType = "SYNC_TYPE_APP_BACKGROUND_SYNC",
                trigger = SyncTrigger.APP_BACKGROUND
            )
            "SYNC_TYPE_APP_BACKGROUND_FALLBACK_SYNC" -> SyncMeta(
                interval = 1200L,
                syncType = "SYNC_TYPE_APP_BACKGROUND_FALLBACK_SYNC",
                trigger = SyncTrigger.APP_BACKGROUND_FALLBACK
            )
            else -> null
        }

        syncMeta?.let { scheduleDataSending(context, it) }
    }

    fun scheduleBackgroundSyncIfRequired(context: Context, syncType: String) {
        Logger.print { buildScheduleBackgroundSyncIfRequiredMessage(syncType) }
        // The interval is looked up only once a periodic sync is known to be required.
        if (SdkUtils.isPeriodicSyncRequired(SdkInstanceRegistry.getAllInstances())) {
            val syncInterval = SdkUtils.getSyncInterval(SdkInstanceRegistry.getAllInstances(), syncType)
            schedulePeriodicSync(context, syncInterval, syncType)
        }
    }

    private fun instantAppCloseDataSync(context: Context) {
        Logger.print { buildInstantAppCloseMessage() }
        // Builds one task per registered instance and queues it on that instance's own
        // dataHandler, so each instance sends its own data.
        SdkInstanceRegistry.getAllInstances().forEach {
            val jobTask = JobTask("TAG_APP_CLOSE_SYNC", isUniquePerInvocation = true) {
                syncDataOnAppClose(context, it.value)
            }
            it.value.dataHandler.addTaskForProcessing(jobTask)
        }
    }

    private fun syncDataOnAppClose(context: Context, sdkInstance: SdkInstance) {
        // Passes flush = false and the application context rather than the caller's context.
        CampaignTrackingMapper.sendAppearAppCloseEvent(context.applicationContext, sdkInstance, SyncTrigger.APP_BACKGROUND, flush = false)
    }

    fun scheduleDataSending(context: Context, syncMeta: SyncMeta) {
        try {
            Logger.print { buildScheduleDataSendingMessage(syncMeta) }

            val builder = Data.Builder().apply {
                putString("sync_type", syncMeta.syncType)
                putString("trigger_point", syncMeta.trigger.name)
                // The extras are added after sync_type and trigger_point, so an extra that uses
                // either key overwrites that value.
                if (!syncMeta.extras.isEmpty()) {
                    putAll(syncMeta.extras)
                }
            }

            val request = OneTimeWorkRequest.Builder(DataSyncWorker::class.java)
                .addTag(syncMeta.syncType)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInitialDelay(syncMeta.interval, TimeUnit.SECONDS)
                .setInputData(builder.build())
                .build() as OneTimeWorkRequest

            // The unique name is the sync type, and the REPLACE policy applies when work with that
            // name is already pending.
            WorkScheduler.from(context)
                .enqueueUniqueWork(
                    syncMeta.syncType,
                    ExistingWorkPolicy.REPLACE,
                    request
                )

        } catch (t: Throwable) {
            // Any failure while building or enqueueing is logged and swallowed, so onAppClose
            // still goes on to the periodic step.
            Logger.print(1, t) { buildDataSendingErrorMessage() }
        }
    }

    /**
     * This is a single delayed one-time request marked with the periodic-flush trigger, not a
     * repeating work request.
     */
    private fun schedulePeriodicSync(context: Context, syncInterval: Long, syncType: String) {
        Logger.print { buildScheduleBackgroundSyncMessage(syncType) }

        scheduleDataSending(
            context, SyncMeta(
                interval = syncInterval,
                syncType = syncType,
                trigger = SyncTrigger.APP_BACKGROUND_PERIODIC_FLUSH
            )
        )
    }

    private fun buildOnAppCloseMessage() = "$tag onAppClose() : "

    private fun buildScheduleAppCloseMessage(syncType: String) = "$tag scheduleAppCloseSync() : Sync Type - $syncType"

    private fun buildScheduleBackgroundSyncIfRequiredMessage(syncType: String) =
        "$tag scheduleBackgroundSyncIfRequired() : SyncType: $syncType"

    private fun buildScheduleBackgroundSyncMessage(syncType: String) =
        "$tag scheduleBackgroundSync() : Scheduling background sync, type: $syncType"

    private fun buildScheduleDataSendingMessage(syncMeta: SyncMeta) =
        "$tag scheduleDataSending() : Sync Meta $syncMeta"

    private fun buildDataSendingErrorMessage() = "$tag scheduleDataSending() : "

    private fun buildInstantAppCloseMessage() =
        "$tag instantAppCloseDataSync() : syncing data instantly, scheduling app close sync not required"
}
