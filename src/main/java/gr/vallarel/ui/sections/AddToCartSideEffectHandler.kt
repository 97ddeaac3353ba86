/*
 * Forwards each add-to-cart side effect to SectionsFragment.onAddToCartSideEffect, along with the
 * fragment held at construction.
 */
package gr.vallarel.ui.sections

import app.addtocart.AddToCartSideEffect

internal class AddToCartSideEffectHandler(
    private val receiver: SectionsFragment
) : (AddToCartSideEffect) -> Unit {
    override fun invoke(effect: AddToCartSideEffect) {
        SectionsFragment.onAddToCartSideEffect(receiver = receiver, sideEffect = effect)
    }
}
