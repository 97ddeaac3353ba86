/*
 * Uploads stored crash reports for one SDK instance and removes them once the upload succeeds.
 * syncPendingCrashLogs reads crashes in batches of 30, wraps each in a "crash" LogRecord whose
 * meta comes from buildMeta, sends the batch, and then deletes and updates it. It stops when
 * storage is empty, a sync fails, or tracking is opted out. syncPendingCrashLogsAsync runs the
 * same work as a job on the instance's data handler, and getInstance keeps one handler per
 * instance id.
 */
package app.crash

import android.content.Context
import app.logging.model.LogData
import app.logging.model.LogRecord
import app.logging.model.RemoteMessage
import app.model3.SdkInstance
import app.task.JobTask
import app.utils.AppStateUtils
import app.utils.Clock
import app.utils.DeviceUtils
import compliance.CrashRepositoryProvider
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CrashSyncHandler private constructor(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    private val tag = "Core_CrashSyncHandler"

    fun syncPendingCrashLogs() {
        try {
            sdkInstance.logger.log { "$tag syncPendingCrashLogs(): " }
            // The lock on this handler keeps two syncs for the same instance from reading and
            // sending the same batch at the same time.
            synchronized(this) {
                if (sdkInstance.config.networkConfig.isTrackingOptedOut()) {
                    sdkInstance.logger.log { "$tag syncPendingCrashLogs(): Crash tracker not enabled" }
                    return
                }
                val crashDao = CrashRepositoryProvider.getStorageProvider(context, sdkInstance)
                // Storage is drained batch by batch until a read comes back empty; for example, 65
                // stored crashes are sent as 30, 30 and then 5.
                while (true) {
                    val crashes = crashDao.getCrashes(30)
                    if (crashes.isEmpty()) {
                        sdkInstance.logger.log { "$tag syncPendingCrashLogs(): no remaining crashes to sync" }
                        return
                    }

                    val payloads = crashes.map { entry ->
                        LogRecord(
                            action = "crash", time = Clock.getNowTimeUTC().toString(), RemoteMessage(
                                type = "",
                                meta = buildMeta(entry.crashId, entry.time.toString()),
                                template = entry.trace
                            )
                        )
                    }

                    val response = crashDao.syncCrashes(payloads)
                    // A failed sync returns before deleting anything, so that batch stays stored
                    // for a later sync.
                    if (!response) {
                        sdkInstance.logger.log { "$tag syncPendingCrashLogs(): failed to sync log" }
                        return
                    }
                    // Crashes are deleted only after a successful sync, so a batch is never
                    // dropped before it has been sent.
                    crashDao.deleteCrashes(crashes)
                    crashDao.updateMsg(crashes)
                }
            }
        } catch (t: Throwable) {
            // Every Throwable is logged here, so a failed sync never reaches the caller or the job
            // thread.
            sdkInstance.logger.log(1, t) { "$tag syncPendingCrashLogs(): " }
        }
    }

    fun syncPendingCrashLogsAsync() {
        try {
            sdkInstance.logger.log { "$tag syncPendingCrashLogsAsync(): " }
            sdkInstance.dataHandler.post(
                JobTask(
                    "TAG_SYNC_CRASH_LOG", true, ::syncPendingCrashLogs
                )
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag syncPendingCrashLogsAsync(): " }
        }
    }

    /**
     * Builds a single LogData named "meta" whose value is a JSON string holding the crash id, the
     * crash time, the device manufacturer and model, and the current app state.
     */
    fun buildMeta(crashId: String, crashTime: String): List<LogData> {
        val meta = buildJsonObject {
            put("crashId", crashId)
            put("crashTime", crashTime)
            put("manufacturer", DeviceUtils.getManufacturerName())
            put("model", DeviceUtils.getModelName())
            put("appState", AppStateUtils.getCurrentAppState())
        }

        return listOf(LogData("meta", meta.toString()))
    }

    companion object {

        private val instances = LinkedHashMap<String, CrashSyncHandler>()

        fun getInstance(
            context: Context,
            sdkInstance: SdkInstance
        ): CrashSyncHandler {
            val instanceId = sdkInstance.meta.instanceId
            // A lookup without the lock serves the common case; the second lookup under the lock
            // ensures that concurrent first calls create only one handler per instance id.
            var crashSyncHandler = instances[instanceId]
            crashSyncHandler?.let { return it }
            synchronized(instances) {
                crashSyncHandler = instances[instanceId]
                crashSyncHandler?.let { return it }

                crashSyncHandler = CrashSyncHandler(context, sdkInstance)
                instances[instanceId] = crashSyncHandler!!

                return crashSyncHandler!!
            }
        }
    }
}
