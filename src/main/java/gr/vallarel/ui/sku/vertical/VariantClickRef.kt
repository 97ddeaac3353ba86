/*
 * Passes both Long arguments to the fragment's variant-click handler unchanged.
 */
package gr.vallarel.ui.sku.vertical

class VariantClickRef(
  private val receiver: SkuVerticalFragment
) : (Long, Long) -> Unit by receiver::handleVariantClicked
