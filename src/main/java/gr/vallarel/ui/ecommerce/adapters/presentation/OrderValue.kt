/*
 * Sealed base that holds an Order for the order variants. Its toString shows order.id, not the
 * subclass id.
 */
package gr.vallarel.ui.ecommerce.adapters.presentation

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.marketplace.Order

sealed class OrderValue(open val order: Order) : BaseObject {
    override fun toString(): String {
        return "OrderValue(orderId='${order.id}')"
    }
}
