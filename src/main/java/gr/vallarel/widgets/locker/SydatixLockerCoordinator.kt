/*
 * Connects to a locker over Bluetooth through the Sydatix SDK wrapper, opens a compartment, and
 * publishes each step as a ConnectionState on a shared flow. requestUnlock validates the request,
 * stores the unlock data and IDs, and queues an attempt report. tryUnlock then starts the
 * LockerEventDispatcher session, which sets busy, and connects. LockerCallback turns SDK callbacks
 * into compartment opening, Opened and DataReceived events, or passes errors and other status
 * changes to the dispatcher, which ends the session through onCompletedEvent. cancel stops the
 * dispatcher and hardware scanner and disconnects.
 */
package gr.vallarel.widgets.locker

import android.content.Context
import com.niobiumlabs.android.apps.vallarel.R
import com.sydatix.infinity.ble.sdk.BLELockerWrapper
import com.sydatix.infinity.ble.sdk.LockerListener
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import app.ui.SkzClock
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import gr.vallarel.utils.PreferenceStore
import gr.vallarel.utils.analytics.LockerAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import locker.LockerConnectedReportEvent
import locker.LockerDataReceivedReportEvent
import locker.LockerErrorReportEvent
import locker.LockerOpenedReportEvent
import locker.LockerReportEvent
import locker.LockerUnlockAttemptReportEvent
import locker.getLockerName
import locker.isUnlockDataComplete
import vallarel.sdk.domain.entities.locker.SydatixUnlockData
import androidx.work.WorkManager

/**
 * The coroutine scope comes from the caller through CoordinatorFactory, and the other dependencies
 * are injected. Every event emission and the delayed compartment opening are launched in that
 * scope.
 */
class SydatixLockerCoordinator @AssistedInject constructor(
    @Assisted private val coroutineScope: CoroutineScope,
    private val workManager: WorkManager,
    @ApplicationContext private val context: Context,
    private val analyticsLogger: AnalyticsLogger,
    private val preferenceStore: PreferenceStore,
    private val skzClock: SkzClock,
    private val applicationLogger: EventLogger,
) {

    @dagger.assisted.AssistedFactory
    interface CoordinatorFactory {
        fun create(coroutineScope: CoroutineScope): SydatixLockerCoordinator
    }

    private val analyticsTracker: LockerAnalytics by lazy {
        LockerAnalytics(analyticsLogger)
    }

    /**
     * The emit is launched, but currentState is set at once. A check of currentState right after
     * this call therefore sees the new event before collectors receive it.
     */
    private fun emitEvent(event: ConnectionState) {
        coroutineScope.launch {
            eventSink.emit(event)
        }
        currentState = event
    }

    /**
     * Holds the last event passed to emitEvent. It is read only to avoid emitting and reporting
     * Opened twice.
     */
    private var currentState: ConnectionState? = null

    /** True while an unlock session is ongoing. */
    private var busy: Boolean = false

    /** Data of the current unlock request, checked before opening the compartment. */
    private var unlockData: SydatixUnlockData? = null

    /**
     * With replay 1, a new collector first receives the latest event. With DROP_OLDEST, emit never
     * suspends, so the launched emissions finish even when collectors are slow.
     */
    private val eventSink = MutableSharedFlow<ConnectionState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<ConnectionState> = eventSink.asSharedFlow()

    /**
     * -1 means not set. Both IDs are assigned only in requestUnlock after its checks pass, and
     * isReadyToUnlock compares them against -1.
     */
    private var orderId: Long = -1L
    private var shipmentId: Long = -1L

    private val callback: LockerCallback = LockerCallback()

    private fun emitOrderEvent(orderId: Long) {
        val event = ConnectionState.DataReceived(
            orderId,
        )

        emitEvent(event)
    }

    private fun reportLockerEvent(event: LockerReportEvent) =
        LockerReportWorker.enqueue(workManager, event, preferenceStore)

    private val lockerWrapper: BLELockerWrapper
        by lazy {
            // Created on first use with this coordinator's callback, so all SDK callbacks arrive
            // in LockerCallback.
            BLELockerWrapper.getInstance(context, callback, false, "android")
        }

    /**
     * Starts the unlock session and connects to the locker, unless a session is
     * ongoing or the unlock data is not set.
     */
    private fun tryUnlock() {
        // isReadyToUnlock guarantees that unlockData is non-null, so the non-null assertion below
        // cannot throw when this check passes.
        if (busy || !isReadyToUnlock()) {
            return
        }

        // start runs onStartEvent, which sets busy to true before connecting. It also clears
        // earlier events and starts the 20-second countdown.
        eventDispatcher.start()
        emitEvent(ConnectionState.Connecting(orderId))

        val wrapper = lockerWrapper
        val lockerName = unlockData.getLockerName()
        wrapper.connectWithSpId(lockerName, unlockData!!.spId)
    }

    /**
     * Ends the session with the given event, or with a generic error when there is none.
     */
    private fun onCompletedEvent(event: ConnectionState?) {
        // A null event means the dispatcher found no matching error or status change when it was
        // suspended, so the session ends with the generic error message.
        val resolved = event
            ?: ConnectionState.Error(orderId, R.string.locker_generic_error_message)
        emitEvent(resolved)
        // Clearing busy here lets the next requestUnlock start a new session.
        busy = false
    }

    private fun onStartEvent() {
        busy = true
    }

    private fun onStopEvent() {
        busy = false
    }

    /**
     * The lambdas refer to members only when they are called, so they capture this coordinator
     * rather than values at construction time.
     */
    private val eventDispatcher =
        LockerEventDispatcher.create({ onCompletedEvent(it) }, { onStartEvent() }, { onStopEvent() })

    /**
     * Fallback when the hardware data was not received; reads it from the wrapper instead.
     */
    private fun retrieveLockerJson() {
        // This logs the fallback path before any read attempt, and again below if the read throws.
        applicationLogger.logThrowable(
            Exception(
                context.getString(
                    R.string.locker_json_retrieval_failed,
                    orderId.toString(),
                    shipmentId.toString()
                )
            )
        )
        var lockerJson: String

        try {
            lockerJson = lockerWrapper.readHardwareData(false).toString()
        } catch (e: JSONException) {
            applicationLogger.logThrowable(
                Exception(
                    context.getString(
                        R.string.locker_json_retrieval_failed,
                        orderId.toString(),
                        shipmentId.toString()
                    )
                )
            )
            // On a JSONException this marker string is reported instead, so the data report is
            // still queued and DataReceived is still emitted.
            lockerJson = "JSON_RETRIEVAL_CRASHED"
        }

        reportLockerEvent(
            LockerDataReceivedReportEvent(
                eventTimestamp = skzClock.now(),
                orderId = orderId,
                shipmentId = shipmentId,
                lockerHardwareString = lockerJson
            )
        )

        emitOrderEvent(orderId)
    }

    /**
     * Reports the locker's hardware data once the compartment has opened.
     */
    private val hardwareScanner =
        TimedResponseHandler.create(
            onCompletedAction = { retrieveLockerJson() },
            onDataReceivedAction = { jsonArray ->
                reportLockerEvent(
                    LockerDataReceivedReportEvent(
                        eventTimestamp = skzClock.now(),
                        orderId = orderId,
                        shipmentId = shipmentId,
                        lockerHardwareString = jsonArray.toString()
                    )
                )
                emitOrderEvent(orderId)
            }
        )

    /**
     * Performs checks and initiates the opening process.
     */
    fun requestUnlock(lockerData: SydatixUnlockData, orderId: Long, shipmentId: Long) {
        // The attempt is logged before the checks, so rejected attempts are counted too.
        analyticsTracker.logOpenAttempt(orderId)

        // A rejected repeat emits an Error but leaves the stored data and IDs alone, so the
        // ongoing session keeps its order.
        if (busy) {
            analyticsTracker.logRepetitiveOpenAttempt(orderId)
            emitEvent(ConnectionState.Error(orderId, R.string.locker_another_open_ongoing))
            return
        }
        if (!lockerData.isUnlockDataComplete()) {
            analyticsTracker.logInvalidDataReceived(orderId)
            emitEvent(ConnectionState.Error(orderId, R.string.locker_malformed_data))
            return
        }

        // These fields must be set before tryUnlock, which reads them. Each accepted request
        // overwrites the previous values.
        unlockData = lockerData
        this.orderId = orderId
        this.shipmentId = shipmentId

        reportLockerEvent(
            LockerUnlockAttemptReportEvent(
                eventTimestamp = skzClock.now(),
                orderId = orderId,
                shipmentId = shipmentId
            )
        )

        // busy was checked above, so tryUnlock fails here only if isReadyToUnlock is false.
        tryUnlock()
    }

    /**
     * Tells whether the unlock data and the order and shipment IDs have been set.
     */
    fun isReadyToUnlock(): Boolean = unlockData != null && orderId != -1L && shipmentId != -1L

    /**
     * Stops the unlock session and the hardware data collection and disconnects from the lockers.
     */
    fun cancel() {
        // stop also runs onStopEvent, which clears busy. The emission below happens even when no
        // session was active, with orderId still -1 if no request was ever accepted.
        eventDispatcher.stop()

        hardwareScanner.stop()

        lockerWrapper.disconnectAll()

        emitEvent(ConnectionState.AppInBackground(orderId))
    }

    /**
     * Passes the SDK callbacks on to the analytics tracker, the hardware scanner and the
     * event dispatcher.
     */
    inner class LockerCallback : LockerListener {

        override fun onProgress(uid: String?, compartmentId: Int, state: Int) {
            // Both stop and start below run on every callback with state 1. Only the Opened
            // emission and its report are skipped on repeats.
            if (state == 1) {
                // stop countdown now, if did not stop yet
                eventDispatcher.stop()
                // After the dispatcher is stopped it ignores later SDK events, and the scanner
                // takes over collecting hardware data.
                hardwareScanner.start()

                if (currentState is ConnectionState.Opened) {
                    return
                }

                emitEvent(ConnectionState.Opened(orderId))
                reportLockerEvent(
                    LockerOpenedReportEvent(
                        eventTimestamp = skzClock.now(),
                        orderId = orderId,
                        shipmentId = shipmentId
                    )
                )
            }
            // Every state, including 1, is logged, with a null uid logged as an empty string.
            analyticsTracker.logCompartmentStatusChanged(orderId, compartmentId, uid.orEmpty(), state)
        }

        override fun onAccessGranted(uid: String?, status: Int) {
            analyticsTracker.logConnectionStatusChanged(orderId, uid.orEmpty(), status)
            // status 2 during an ongoing session: open the compartment after a short delay
            if (busy && unlockData.isUnlockDataComplete() && status == 2) {
                // This branch runs only while busy, with complete unlock data and status 2.
                emitEvent(ConnectionState.Opening(orderId))
                reportLockerEvent(
                    LockerConnectedReportEvent(
                        eventTimestamp = skzClock.now(),
                        orderId = orderId,
                        shipmentId = shipmentId
                    )
                )

                // The compartment opens 300 ms later. unlockData is read when the delay ends
                // rather than when the callback arrives.
                coroutineScope.launch {
                    delay(300L)
                    lockerWrapper.openCompartment(unlockData?.openData)
                }
            } else {
                // Every other status goes to the dispatcher, along with whether a session was
                // ongoing. The dispatcher emits it only after it has been suspended and before
                // stop.
                eventDispatcher.addEvent(
                    ConnectionState.ConnectionStatusChange(orderId, status, busy)
                )
            }
        }

        override fun onAccessDenied(uid: String?, percentage: Int) {
        }

        override fun onArrayReceived(uid: String?, hardwareJson: JSONArray?) {
            // A null array is ignored. A non-null array goes to the scanner, whose data callback
            // reports it and emits DataReceived.
            hardwareJson?.let(hardwareScanner::onDataReceived)
        }

        override fun onLockStateChanged(uid: String?, isHardwareError: Boolean, errorCode: Int) {
            analyticsTracker.logLockerError(orderId, isHardwareError, errorCode)
            val errorStatus =
                ConnectionState.SdkError(orderId, errorCode, isHardwareError, busy)

            // Errors reach the dispatcher even outside a session. The error report below is queued
            // only once the unlock data and IDs have been set.
            eventDispatcher.addEvent(errorStatus)

            if (!isReadyToUnlock()) {
                return
            }

            reportLockerEvent(
                LockerErrorReportEvent(
                    eventTimestamp = skzClock.now(),
                    orderId = orderId,
                    shipmentId = shipmentId,
                    errorCode = errorCode,
                    isHardwareError = isHardwareError
                )
            )
        }

        override fun onStatusValues(uid: String?, openIds: IntArray?) {
            // A null openIds is logged as an empty array.
            analyticsTracker.logCompartmentOpened(orderId, openIds ?: intArrayOf())
        }

        override fun onCodeReceived(uid: String?, percentage: Int) {
        }

        override fun onInformative(uid: String?, event: Int) {
        }


    }

    companion object

}
