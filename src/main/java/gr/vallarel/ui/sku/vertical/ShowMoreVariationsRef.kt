/*
 * Forwards a Long to the fragment's show-more-variations click handler.
 */
package gr.vallarel.ui.sku.vertical

class ShowMoreVariationsRef(
  private val receiver: SkuVerticalFragment
) : (Long) -> Unit by receiver::handleOnShowMoreVariationsClick
