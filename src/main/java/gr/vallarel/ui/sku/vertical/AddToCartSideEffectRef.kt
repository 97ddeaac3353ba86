/*
 * Wraps the view model's add-to-cart side-effect handler as a function value.
 */
package gr.vallarel.ui.sku.vertical

import app.addtocart.AddToCartSideEffect

class AddToCartSideEffectRef(
  private val receiver: SkuViewModel<*>
) : (AddToCartSideEffect) -> Unit by receiver::onAddToCartSideEffect
