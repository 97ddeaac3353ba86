/*
 * Gives a CartFragment the shape of an (AddToCartSideEffect) -> Unit function; each effect it
 * receives goes to handleAddToCartSideEffects on that fragment.
 */
package gr.vallarel.ui.cart

import app.addtocart.AddToCartSideEffect
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to CartFragment.handleAddToCartSideEffects.
internal class HandleSideEffectRefC(cartFragment: Any?) :
    FunctionReferenceImpl(1, cartFragment, CartFragment::class.java, "handleAddToCartSideEffects", "handleAddToCartSideEffects(Lgr/vallarel/addtocart/mvi/AddToCartSideEffect;)V", 0),
    (AddToCartSideEffect) -> Unit {

    override fun invoke(addToCartSideEffect: AddToCartSideEffect) {
        handleAddToCartSideEffects4(addToCartSideEffect)
    }

    /**
     * The cast on every call means a receiver that is not a CartFragment surfaces only when an
     * effect is delivered.
     */
    fun handleAddToCartSideEffects4(addToCartSideEffect: AddToCartSideEffect) {
        (receiver as CartFragment).handleAddToCartSideEffects(addToCartSideEffect)
    }
}
