package gr.vallarel.ui.sku.vertical

import vallarel.sdk.SKError

/**
 * Implements [SKError] event dispatching for [SkuVerticalFragment].
 */
internal class ShowErrorHandler(private val fragment: SkuVerticalFragment) : (SKError?) -> Unit {
  /**
   * A null error is passed through as is, and the fragment handles that case.
   */
  override fun invoke(event: SKError?) {
    fragment.showError(event)
  }
}
