/*
 * Translates status and tag strings from the server into order-state and refund-type enums, using
 * exact, case-sensitive matches.
 */
package vallarel.sdk.data.rest.model

import order.returns.OrderState2
import order.returns.RefundType

/**
 * An unrecognised status, such as "Delivered", maps to OTHER.
 */
internal fun String.parseOrderStatus(): OrderState2 {
        return when(this) {
            "pending_cancellation" -> OrderState2.PENDING_CANCELLATION
            "delivered" -> OrderState2.DELIVERED
            "cancelled" -> OrderState2.CANCELLED
            else -> OrderState2.OTHER
        }
    }


/**
 * Unknown tags fall back to DEFAULT, the same as "default".
 */
internal fun String.parseTagType(): RefundType {
    return when(this) {
        "payment" -> RefundType.PAYMENT
        "replacement" -> RefundType.REPLACEMENT
        "default" -> RefundType.DEFAULT
        else -> RefundType.DEFAULT
    }
}
