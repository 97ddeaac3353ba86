/*
 * Turns a CartFragment into an (AddToCartSideEffect) -> Unit function that forwards each side
 * effect to handleAddToCartSideEffects, so it can collect an effect stream.
 */
package gr.vallarel.ui.cart

import app.addtocart.AddToCartSideEffect
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to CartFragment.handleAddToCartSideEffects.
internal class HandleSideEffectRefA(cartFragment: Any?) :
    FunctionReferenceImpl(1, cartFragment, CartFragment::class.java, "handleAddToCartSideEffects", "handleAddToCartSideEffects(Lgr/vallarel/addtocart/mvi/AddToCartSideEffect;)V", 0),
    (AddToCartSideEffect) -> Unit {

    override fun invoke(addToCartSideEffect: AddToCartSideEffect) {
        handleAddToCartSideEffects2(addToCartSideEffect)
    }

    /**
     * receiver is cast to CartFragment on every call, so any other receiver fails at invocation,
     * not construction.
     */
    fun handleAddToCartSideEffects2(addToCartSideEffect: AddToCartSideEffect) {
        (receiver as CartFragment).handleAddToCartSideEffects(addToCartSideEffect)
    }
}
