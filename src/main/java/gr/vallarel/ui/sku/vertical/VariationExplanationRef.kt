/*
 * Forwards a Long to the fragment's variation-explanation click handler.
 */
package gr.vallarel.ui.sku.vertical

class VariationExplanationRef(
  private val receiver: SkuVerticalFragment
) : (Long) -> Unit by receiver::handleVariationExplanationClick
