/*
 * Defines the commands the cart screen sends for one line item: open it, change its quantity, save
 * it for later, or remove it, each a parcelable Command.
 */
package gr.vallarel.ui.cart.agent

import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.cart.CartLineItem

/**
 * Commands to interact with the screen.
 */
object CartScreenActions {

    @Parcelize
    data class OpenCartLineItem(val item: CartLineItem) : Command()

    @Parcelize
    data class ChangeCartLineItemQuantity(val item: CartLineItem, val newQuantity: Int) : Command()

    @Parcelize
    data class SaveForLaterCartLineItem(val item: CartLineItem) : Command()

    @Parcelize
    data class RemoveCartLineItem(val item: CartLineItem) : Command()
}
