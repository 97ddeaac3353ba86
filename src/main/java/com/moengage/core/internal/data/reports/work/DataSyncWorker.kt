/*
 * A WorkManager job that reads a sync type and a trigger point from its input data and runs one
 * data sync through DataSyncHandler. It asks for a retry when that sync returns false, and it
 * reschedules the two periodic background sync types. Every path, including a thrown error, ends
 * with Result.success.
 */
package com.moengage.core.internal.data.reports.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import sdk.logging.Logger
import sync.DataSyncHandler
import app.batch.ReportSyncTriggerPoint as TriggerPoint

internal class DataSyncWorker(
    private val context: Context,
    private val parameters: WorkerParameters
) : Worker(context, parameters) {
    private val logTag = "Core_DataSyncWorker"

    override fun doWork(): Result {
        try {
            Logger.print { "${logTag} doWork(): Data sync worker triggered." }
            val inputData = parameters.inputData

            val syncType = inputData.getString("sync_type")
            if (syncType == null) {
                Logger.print { "${logTag} doWork(): Data sync aborted, sync type missing." }
                // Returning success keeps WorkManager from rerunning a job whose input data will
                // not change.
                return Result.success()
            }

            // valueOf throws on a name that TriggerPoint does not have; the catch below logs it,
            // and the job still succeeds.
            val triggerPoint = inputData.getString("trigger_point")?.let { TriggerPoint.valueOf(it) }
            if (triggerPoint == null) {
                Logger.print { "${logTag} doWork(): Data sync aborted, trigger point missing." }
                return Result.success()
            }

            Logger.print { "${logTag} doWork() : Sync Type: $syncType, Trigger Point: $triggerPoint" }

            val syncResponse = DataSyncHandler.syncData(applicationContext, syncType, triggerPoint)
            if (!syncResponse) {
                // When the input has no ATTEMPT_COUNT, -1 is passed and scheduleRetry decides what
                // that means.
                val attemptCount = parameters.inputData.getInt("ATTEMPT_COUNT", -1)
                DataSyncHandler.scheduleRetry(context, attemptCount)
            }
            // This runs whether or not the sync succeeded.
            if (syncType == "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC" || syncType == "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC") {
                Logger.print { "${logTag} doWork() : Scheduling background sync if required." }
                DataSyncHandler.scheduleBackgroundSync(context, syncType)
            }
        } catch (t: Throwable) {
            Logger.print(1, t) { "$logTag doWork(): " }
        }
        Logger.print { "${logTag} doWork(): Data sync worker completed." }
        return Result.success()
    }
}
