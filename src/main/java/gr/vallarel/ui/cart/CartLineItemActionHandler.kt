/*
 * Turns cart line-item actions into analytics events followed by presenter calls or a click
 * callback. `handleAction` is the only public entry point. It matches the action type, logs the
 * matching events, and then hands the item to a private helper that calls `CartPresenter`, or to
 * `onLineItemClick` for opening an item. Its Boolean result is true for remove, save-for-later and
 * quantity changes, and false for opening an item and for any action type it does not recognise.
 */
package gr.vallarel.ui.cart

import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger

import cart.CartPresenter

import gr.vallarel.ui.cart.agent.CartScreenActions
import gr.vallarel.utils.analytics.CartItemClickLogger as CartAnalyticsLogger

import app.fragment.BundleBuilder

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.config.Currency

internal class CartLineItemActionHandler(
    private val currency: Currency,
    private val presenter: CartPresenter,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val onLineItemClick: (CartLineItem) -> Unit,
) {

    /**
     * Checks a requested quantity before sending it. Increases are dropped once the item's maximum
     * is reached, but decreases still go through, and any value below 1 is dropped. For example,
     * with current 5 and the maximum reached, 6 is ignored, 4 is sent and 0 is ignored.
     */
    private fun updateQuantity(lineItem: CartLineItem, newQuantity: Int) {
        val currentQuantity = lineItem.quantity.current
        val increasingQuantityNotAllowed = lineItem.quantity.isMaximumReached && newQuantity > currentQuantity
        val belowMinimum = newQuantity < 1

        if (increasingQuantityNotAllowed || belowMinimum) {
            return
        }

        presenter.changeQuantity(lineItem.id, newQuantity)
    }

    private fun removeLineItem(lineItem: CartLineItem) {
        presenter.deleteLineItem(lineItem.id)
    }

    /**
     * Save-for-later is carried out by selecting the whole line item in the presenter, not by
     * passing only its id.
     */
    private fun saveLineItemForLater(lineItem: CartLineItem) {
        presenter.selectLineItem(lineItem)
    }

    /**
     * Each event label uses `referredItem!!`, so a line item without a referred item throws before
     * anything is logged or changed.
     */
    fun handleAction(action: Action): Boolean {
        when (action) {
            is CartScreenActions.RemoveCartLineItem -> {
                analyticsLogger.logEvent(
                    AnalyticsEvent(
                        eventName = "sku_delete",
                        category = "cart",
                        action = "line_item/remove",
                        label = action.item.referredItem!!.id.toString()
                    )
                )

                // Removal is logged with the quantity the item had at the time it was removed,
                // together with the configured currency's abbreviation.
                analyticsLogger.logRemoveFromCart(
                    currencyAbbreviation = currency.abbreviation.value,
                    quantity = action.item.quantity.current,
                    lineItem = action.item
                )

                removeLineItem(action.item)
            }
            is CartScreenActions.SaveForLaterCartLineItem -> {
                analyticsLogger.logEvent(
                    AnalyticsEvent(
                        eventName = "sku_save_for_later",
                        category = "cart",
                        action = "line_item/sku_save_for_later",
                        label = action.item.referredItem!!.id.toString()
                    )
                )
                saveLineItemForLater(action.item)
            }
            is CartScreenActions.ChangeCartLineItemQuantity -> {
                // An unchanged quantity logs nothing and calls no presenter method, but still
                // reports the action as handled.
                if (action.newQuantity == action.item.quantity.current) return true

                // The direction picks both the component id and the `item_variant` extra; for
                // example, current 2 and new 3 gives the increase pair.
                val (componentId, itemVariant) = if (action.newQuantity > action.item.quantity.current) {
                    "line_item/quantity/increase" to "increase_amount"
                } else {
                    "line_item/quantity/decrease" to "decrease_amount"
                }

                val label = action.item.referredItem!!.id.toString()

                analyticsLogger.logComponentEventWithBundle(
                    event = AnalyticsEvent(
                        eventName = "sku_amount_click",
                        category = "cart",
                        action = componentId,
                        label = label
                    ),
                    extras = BundleBuilder.build { it.putString("item_variant", itemVariant) }
                )

                // The click event is logged before this guard runs, so a rejected change, such as
                // a step below 1, is still recorded as a click.
                updateQuantity(action.item, action.newQuantity)
            }
            is CartScreenActions.OpenCartLineItem -> {
                cartAnalyticsLogger.logLineItemClick(
                    cartLineItem = action.item
                )
                onLineItemClick(action.item)
                // Opening an item reports false even though the callback has already run.
                return false
            }
            else -> return false
        }

        return true
    }
}
