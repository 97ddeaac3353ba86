/*
 * Binds a CartFragment into an (SKError) -> Unit callback; AddToCartSideEffectCoroutine passes one
 * to fetchCartDetails so failures reach the fragment's showError.
 */
package gr.vallarel.ui.cart

import kotlin.jvm.internal.FunctionReferenceImpl
import sdk.SKError

// Bound reference to CartFragment.showError.
internal class ShowErrorRef(cartFragment: Any?) :
    FunctionReferenceImpl(1, cartFragment, CartFragment::class.java, "showError", "showError(Lskroutz/sdk/SKError;)V", 0),
    (SKError) -> Unit {

    override fun invoke(error: SKError) {
        showError3(error)
    }

    fun showError3(error: SKError) {
        (receiver as CartFragment).showError(error)
    }
}
