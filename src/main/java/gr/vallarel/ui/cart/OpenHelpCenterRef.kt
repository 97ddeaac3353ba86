/*
 * Packs a CartPresenter into a no-argument function that calls handleOpenHelpCenter, so it can
 * serve as a plain callback.
 */
package gr.vallarel.ui.cart

import cart.CartPresenter
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to CartPresenter.handleOpenHelpCenter.
internal class OpenHelpCenterRef(cartPresenter: Any?) :
    FunctionReferenceImpl(0, cartPresenter, CartPresenter::class.java, "handleOpenHelpCenter", "handleOpenHelpCenter()V", 0),
    () -> Unit {

    override fun invoke() {
        openHelpCenter()
    }

    fun openHelpCenter() {
        (receiver as CartPresenter).handleOpenHelpCenter()
    }
}
