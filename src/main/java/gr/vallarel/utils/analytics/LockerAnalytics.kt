/*
 * Reports locker events as named analytics events: compartment and connection status changes,
 * errors, invalid data, open attempts and opened compartments. Each public method passes one event
 * name and a BundleBuilder.build call whose block fills the params through a private companion
 * helper. Every event carries order_id. The status, state and error-code integers are logged
 * unchanged, so their meaning is set by the callers.
 */
package gr.vallarel.utils.analytics

import app.fragment.BundleBuilder
import app.ui.AnalyticsLogger

class LockerAnalytics(private val analyticsLogger: AnalyticsLogger) {

    /**
     * Carries the compartment id and the uid along with the new state, so status changes of
     * different compartments can be told apart.
     */
    fun logCompartmentStatusChanged(orderId: Long, compartmentId: Int, uid: String, state: Int) {
        analyticsLogger.logEventWithParams(
            "locker_compartment_status_changed",
            BundleBuilder.build({ params -> addCompartmentStatusParams(orderId, compartmentId, uid, state, params) })
        )
    }

    /**
     * Unlike compartment status, this event has no compartment id, only the order, the uid and the
     * status.
     */
    fun logConnectionStatusChanged(orderId: Long, uid: String, status: Int) {
        analyticsLogger.logEventWithParams(
            "locker_connection_status_changed",
            BundleBuilder.build({ params -> addConnectionStatusParams(orderId, uid, status, params) })
        )
    }

    /**
     * orderId is nullable here, unlike in every other locker event.
     */
    fun logLockerError(orderId: Long?, hardwareError: Boolean, errorCode: Int) {
        analyticsLogger.logEventWithParams(
            "locker_error",
            BundleBuilder.build({ params -> addErrorParams(orderId, hardwareError, errorCode, params) })
        )
    }

    fun logInvalidDataReceived(orderId: Long) {
        analyticsLogger.logEventWithParams(
            "locker_invalid_data_received",
            BundleBuilder.build({ params -> addInvalidDataParams(orderId, params) })
        )
    }

    fun logOpenAttempt(orderId: Long) {
        analyticsLogger.logEventWithParams(
            "locker_open_attempt",
            BundleBuilder.build({ params -> addOpenAttemptParams(orderId, params) })
        )
    }

    /**
     * For example, orderId 7 with openIds [1, 3] logs order_id 7 and open_ids [1, 3].
     */
    fun logCompartmentOpened(orderId: Long, openIds: IntArray) {
        analyticsLogger.logEventWithParams(
            "locker_compartment_opened",
            BundleBuilder.build({ b -> addOpenedCompartmentsParams(orderId, openIds, b) })
        )
    }

    fun logRepetitiveOpenAttempt(orderId: Long) {
        analyticsLogger.logEventWithParams(
            "locker_open_repetitive_attempt",
            BundleBuilder.build({ b -> addRepetitiveAttemptParams(orderId, b) })
        )
    }

    companion object {
        /**
         * Each helper puts its values in order and returns the builder from the last put.
         */
        private fun addOpenedCompartmentsParams(orderId: Long, ids: IntArray, b: BundleBuilder): BundleBuilder {
            b.putLong("order_id", orderId)
            return b.putSerializable("open_ids", ids)
        }

        /**
         * The open-attempt, invalid-data and repetitive-attempt helpers all put only order_id.
         * Those three events differ only by their event name.
         */
        private fun addOpenAttemptParams(orderId: Long, b: BundleBuilder): BundleBuilder = b.putLong("order_id", orderId)

        private fun addInvalidDataParams(orderId: Long, b: BundleBuilder): BundleBuilder = b.putLong("order_id", orderId)

        /**
         * The nullable orderId is set through putSerializable, while every other helper uses
         * putLong with a non-null id.
         */
        private fun addErrorParams(
            orderId: Long?,
            lockerHardware: Boolean,
            errorCode: Int,
            b: BundleBuilder
        ): BundleBuilder {
            b.putSerializable("order_id", orderId)
            b.putBoolean("hardware_error", lockerHardware)
            return b.putInt("error_code", errorCode)
        }

        private fun addConnectionStatusParams(
            orderId: Long,
            uid: String,
            status: Int,
            b: BundleBuilder
        ): BundleBuilder {
            b.putLong("order_id", orderId)
            b.putString("uid", uid)
            return b.putInt("status", status)
        }

        private fun addCompartmentStatusParams(
            orderId: Long,
            compartmentId: Int,
            uid: String,
            state: Int,
            b: BundleBuilder
        ): BundleBuilder {
            b.putLong("order_id", orderId)
            b.putInt("compartment_id", compartmentId)
            b.putString("uid", uid)
            return b.putInt("state", state)
        }

        private fun addRepetitiveAttemptParams(orderId: Long, b: BundleBuilder): BundleBuilder =
            b.putLong("order_id", orderId)
    }
}
