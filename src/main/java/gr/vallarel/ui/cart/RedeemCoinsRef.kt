/*
 * Binds a CartPresenter into a no-argument callback calling redeemCoins; the receiver is cast to
 * CartPresenter each time it runs.
 */
package gr.vallarel.ui.cart

import cart.CartPresenter
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to CartPresenter.redeemCoins.
internal class RedeemCoinsRef(cartPresenter: Any?) :
    FunctionReferenceImpl(0, cartPresenter, CartPresenter::class.java, "redeemCoins", "redeemCoins()V", 0),
    () -> Unit {

    override fun invoke() {
        redeemCoins2()
    }

    fun redeemCoins2() {
        (receiver as CartPresenter).redeemCoins()
    }
}
