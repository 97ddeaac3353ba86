/*
 * Passes every AddToCartSideEffect collected from a flow straight to the cart fragment's
 * handleAddToCartSideEffects.
 */
package gr.vallarel.ui.cart

import app.addtocart.AddToCartSideEffect
import kotlinx.coroutines.flow.FlowCollector

internal class SideEffectCollector(private val cartFragment: CartFragment) : FlowCollector<AddToCartSideEffect> {
    override suspend fun emit(value: AddToCartSideEffect) {
        cartFragment.handleAddToCartSideEffects(value)
    }
}
