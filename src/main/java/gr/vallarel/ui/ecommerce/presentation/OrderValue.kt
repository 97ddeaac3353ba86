/*
 * Sealed BaseObject holding an Order; toString reports only order.id, which subclasses may extend.
 */
package gr.vallarel.ui.ecommerce.presentation

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.marketplace.Order

sealed class OrderValue(
    open val order: Order
) : BaseObject {

    override fun toString() = "OrderValue(orderId='${order.id}')"
}
