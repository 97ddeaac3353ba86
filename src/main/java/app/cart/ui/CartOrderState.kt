/*
 * Cart state for a placed order, holding its title, description lines, details and the order.
 */
package app.cart.ui

import gr.vallarel.ui.cart.presentation.UiOrderDetail
import vallarel.sdk.domain.entities.marketplace.Order

class CartOrderState(
    val title: String,
    val showDefaultTitle: Boolean,
    val description: List<String>,
    val details: List<UiOrderDetail>,
    val order: Order,
) : CartState()
