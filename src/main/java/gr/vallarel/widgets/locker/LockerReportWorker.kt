/*
 * Reports locker events to the server through WorkManager, so a failed send can be retried later.
 * enqueue stores the event JSON under a unique key and schedules a one-time request carrying that
 * key and a type name. doWork takes the entry out of the store, rebuilds the typed event and sends
 * it with a piece request. On a Failure response it writes the event back under the same key and
 * asks for a retry. The type names in ReportType link the two sides and must map to the same
 * classes in both directions.
 */
package gr.vallarel.widgets.locker

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import api.UserApi as UserDataSource

import app.request.PieceRequest
import app.domain.util.ResultBox
import app.ui.EventLogger

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import gr.vallarel.utils.BaseListenableWorker
import gr.vallarel.utils.PreferenceStore

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import locker.LockerConnectedReportEvent
import locker.LockerBluetoothReportEvent
import locker.LockerDataReceivedReportEvent
import locker.LockerErrorReportEvent
import locker.LockerOpenedReportEvent
import locker.LockerReportEvent as LockerReportEvent2
import locker.LockerUnlockAttemptReportEvent

import vallarel.sdk.data.rest.model.toLockerReportEvent

import result.Failure

/**
 * Sends one stored locker event to the server. The event JSON lives in the preference store under
 * a key made from its timestamp, and only that key and the report type travel in the work input data.
 */
class LockerReportWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    /**
     * These are set from outside this class. doWork reads all three, so they must be set before it
     * runs or Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var userDataSource: UserDataSource
    @Inject lateinit var applicationLogger: EventLogger
    @Inject lateinit var preferenceStore: PreferenceStore

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val lockerReportTimestamp = inputData.getString("locker_event_timestamp_as_key")
            val reportType = inputData.getString("report_type")
            // Retrying cannot recover missing input, so the work fails at once.
            if (lockerReportTimestamp == null || reportType == null) {
                applicationLogger.logThrowable(Exception("Invalid LockerReport worker data"))
                return@withContext Result.failure()
            }

            // A null here means the entry was absent or could not be parsed, and the work fails
            // without a retry.
            val lockerReportEvent: LockerReportEvent2 = parseStoredEvent(lockerReportTimestamp, reportType) ?: return@withContext Result.failure()

            // The request is addressed by the event's shipment id and order id.
            val pieceRequest = PieceRequest.PieceRequestBuilder()
                .withPieceId(lockerReportEvent.shipmentId)
                .entityId(lockerReportEvent.orderId)
                .build()

            val reportEvent = lockerReportEvent.toLockerReportEvent()

            val response = userDataSource.reportLockerEvent2(pieceRequest, reportEvent)
            if (response is Failure) {
                applicationLogger.logThrowable(response.error)
                // The same key is reused, so the unchanged input data finds the entry again on the
                // next attempt.
                storeEvent(preferenceStore, lockerReportEvent, lockerReportTimestamp)
                return@withContext Result.retry()
            }

            // A Failure is logged, the event is stored again and the work is retried with the
            // linear backoff set at enqueue; any other response ends in success.
            ResultBox(response)
            Result.success()
        }
    }

    // Reads the event stored under the given key, removes it from the store and deserializes it by report type.
    private fun parseStoredEvent(lockerReportTimestamp: String, reportType: String): LockerReportEvent2? {
        // The stored entry is removed before parsing; a failed send stores it again for the retry.
        val lockerEventAsJson = preferenceStore.getString(lockerReportTimestamp, null) ?: return null
        preferenceStore.remove(lockerReportTimestamp)

        val parser = Gson()
        // This mapping is the reverse of typeNameOf. A type string with no branch leaves clazz
        // null.
        val clazz: Class<out LockerReportEvent2>? = when {
            reportType == ReportType.LOCKER_ERROR_REPORT_EVENT.value -> LockerErrorReportEvent::class.java
            reportType == ReportType.LOCKER_DATA_RECEIVED_REPORT_EVENT.value -> LockerDataReceivedReportEvent::class.java
            reportType == ReportType.LOCKER_CONNECTED_REPORT_EVENT.value -> LockerConnectedReportEvent::class.java
            reportType == ReportType.LOCKER_UNLOCK_ATTEMPT_REPORT_EVENT.value -> LockerUnlockAttemptReportEvent::class.java
            reportType == ReportType.LOCKER_OPENED_REPORT_EVENT.value -> LockerOpenedReportEvent::class.java
            reportType == ReportType.LOCKER_BLUETOOTH_REPORT_EVENT.value -> LockerBluetoothReportEvent::class.java
            else -> null
        }

        // If parsing throws any exception, the error is logged and null is returned, so doWork
        // ends in failure.
        @Suppress("TooGenericExceptionCaught")
        try {
            return parser.fromJson(lockerEventAsJson, clazz)
        } catch (e: Exception) {
            applicationLogger.logThrowable(Exception("Invalid LockerReport worker data"))
        }

        return null
    }

    companion object ReportScheduler {
        /**
         * The when has no else branch, so adding a new event subclass stops this from compiling
         * until the subclass gets a branch here. parseStoredEvent then needs a matching branch
         * too.
         */
        private fun typeNameOf(lockerReportEvent: LockerReportEvent2): String {
            return when (lockerReportEvent) {
                is LockerConnectedReportEvent -> ReportType.LOCKER_CONNECTED_REPORT_EVENT.value
                is LockerDataReceivedReportEvent -> ReportType.LOCKER_DATA_RECEIVED_REPORT_EVENT.value
                is LockerErrorReportEvent -> ReportType.LOCKER_ERROR_REPORT_EVENT.value
                is LockerUnlockAttemptReportEvent -> ReportType.LOCKER_UNLOCK_ATTEMPT_REPORT_EVENT.value
                is LockerOpenedReportEvent -> ReportType.LOCKER_OPENED_REPORT_EVENT.value
                is LockerBluetoothReportEvent -> ReportType.LOCKER_BLUETOOTH_REPORT_EVENT.value
            }
        }

        /**
         * enqueue uses this for the first write, and doWork uses it to put back an event whose
         * send failed.
         */
        private fun storeEvent(preferenceStore: PreferenceStore, lockerReportEvent: LockerReportEvent2, key: String) {
            // Each event is stored under its own key, so events with the same timestamp do not
            // overwrite each other.
            preferenceStore.putString(key, Gson().toJson(lockerReportEvent))
        }

        fun enqueue(workManager: WorkManager, lockerReportEvent: LockerReportEvent2, preferenceStore: PreferenceStore) {
            // Example: an event with timestamp 1234 gets the key "1234_" followed by a random
            // UUID.
            val key = "${lockerReportEvent.eventTimestamp}_${UUID.randomUUID()}"
            // The event is stored before the request is enqueued, so the worker can find it on its
            // first run.
            storeEvent(preferenceStore, lockerReportEvent, key)
            val type = typeNameOf(lockerReportEvent)

            val inputData = Data.Builder()
                .putString("locker_event_timestamp_as_key", key)
                .putString("report_type", type)
                .build()

            // With a linear backoff of 30 seconds, WorkManager waits about 30, 60, 90 seconds and
            // so on between retries. The zero initial delay lets the first run start right away.
            val reportLockerWorkRequest = OneTimeWorkRequestBuilder<LockerReportWorker>()
                .setInitialDelay(0, TimeUnit.SECONDS)
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30L, TimeUnit.SECONDS)
                .addTag(BaseListenableWorker.WORK_TAG)
                .build()

            workManager.enqueue(reportLockerWorkRequest)
        }

        /**
         * These value strings are written into the input data of pending work. Renaming one leaves
         * requests already in the queue with a type that parseStoredEvent no longer recognizes.
         */
        enum class ReportType(val value: String) {
            LOCKER_ERROR_REPORT_EVENT("locker_error_report_event"),
            LOCKER_DATA_RECEIVED_REPORT_EVENT("locker_data_received_report_event"),
            LOCKER_OPENED_REPORT_EVENT("locker_opened_report_event"),
            LOCKER_CONNECTED_REPORT_EVENT("locker_connected_report_event"),
            LOCKER_UNLOCK_ATTEMPT_REPORT_EVENT("locker_unlock_attempt_report_event"),
            LOCKER_BLUETOOTH_REPORT_EVENT("locker_bluetooth_report_event");
        }
    }
}
