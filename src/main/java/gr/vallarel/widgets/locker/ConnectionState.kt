/*
 * Models the states of one locker connection attempt as a sealed hierarchy in which every state
 * carries its order id. Two states turn a raw code into a mapped code and into a flag that can be
 * true only while an opening is in progress.
 */
package gr.vallarel.widgets.locker

import app.locker.mapErrorCode
import app.locker.mapErrorCodeWithHardware

sealed class ConnectionState {
    abstract val orderId: Long

    data class Connecting(override val orderId: Long): ConnectionState()

    data class ConnectionStatusChange(override val orderId: Long, private val status: Int, val openingInProgress: Boolean): ConnectionState() {
        private val errorCodes = listOf(-7, 19, 8, -11, 133, 140)
        /**
         * Example: status 133 gives true while opening and false when not opening; a status
         * outside the list gives false either way.
         */
        val isConnectionLost: Boolean = errorCodes.contains(status) && openingInProgress
        val mappedStatus: Int = status.mapErrorCode()
    }

    data class Opened(override val orderId: Long): ConnectionState()

    data class Error(override val orderId: Long, val message: Int): ConnectionState()

    data class SdkError(override val orderId: Long, private val code: Int, private val isHardwareError: Boolean, private val openingInProgress: Boolean): ConnectionState() {
        private val errorCodes = listOf(-7, 19, 8, -11, 133, 140, -3, -1, -2, -4)
        /**
         * Any hardware error counts as retryable whatever its code, but still only while opening.
         * The list holds the six codes from ConnectionStatusChange plus four more.
         */
        val isRetryable: Boolean = (errorCodes.contains(code) || isHardwareError) && openingInProgress
        val mappedCode: Int = code.mapErrorCodeWithHardware(isHardwareError)
    }

    data class Opening(override val orderId: Long): ConnectionState()

    data class DataReceived(override val orderId: Long): ConnectionState()

    data class AppInBackground(override val orderId: Long): ConnectionState()
}
