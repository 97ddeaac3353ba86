/*
 * Forwards SDK errors to the fragment's showError as a function value.
 */
package gr.vallarel.ui.sku.vertical

import vallarel.sdk.SKError

class ShowErrorRef(
  private val receiver: SkuVerticalFragment
) : (SKError) -> Unit by receiver::showError
