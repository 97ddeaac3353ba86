/*
 * Collects CartAction values from a flow. It sends checkout clicks to the fragment and consent
 * changes to its presenter.
 */
package gr.vallarel.ui.cart

import cart.CartPresenter
import kotlinx.coroutines.flow.FlowCollector

internal class CartStateCollector(private val cartFragment: CartFragment) : FlowCollector<CartAction> {
    
    override suspend fun emit(value: CartAction) {
        when (value) {
            is CartAction.CheckoutClicked -> cartFragment.onCheckoutButtonClick()
            is CartAction.ConsentChanged -> {
                // The cast throws ClassCastException if the fragment's presenter is not a
                // CartPresenter. The row index and the selection flag pass through unchanged.
                val presenter = cartFragment.presenter as CartPresenter
                presenter.handleConsentChange(value.index, value.isSelected)
            }
        }
    }
}
