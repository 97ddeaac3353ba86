/*
 * Defines the cart's user actions: checkout and toggling the consent at a given index.
 */
package gr.vallarel.ui.cart

sealed interface CartAction {
    data object CheckoutClicked : CartAction
    data class ConsentChanged(
        val index: Int,
        val isSelected: Boolean
    ) : CartAction
}
