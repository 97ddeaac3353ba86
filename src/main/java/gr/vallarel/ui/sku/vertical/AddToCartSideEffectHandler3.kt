/*
 * Wraps a view model as a callback that passes every add-to-cart side effect straight to
 * onAddToCartSideEffect, with no filtering.
 */
package gr.vallarel.ui.sku.vertical

import app.addtocart.AddToCartSideEffect

/**
 * Implements [AddToCartSideEffect] event dispatching for [SkuViewModel].
 */
internal class AddToCartSideEffectHandler3(private val viewModel: SkuViewModel<*>) : (AddToCartSideEffect) -> Unit {

    public override fun invoke(event: AddToCartSideEffect) {
        viewModel.onAddToCartSideEffect(event)
    }
}
