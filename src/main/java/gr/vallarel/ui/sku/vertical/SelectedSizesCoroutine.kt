/*
 * Sends a size selection to the fragment's presenter along with the SKU id, tablet flag and
 * current SKU context.
 */
package gr.vallarel.ui.sku.vertical

import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.sizes.Size

class SelectedSizesCoroutine(
  val fragment: SkuVerticalFragment,
  val sizes: List<Size>?
) {
  suspend fun run() {
    val presenter = fragment.getPresenter()
    // Null sizes become an empty list.
    presenter.updateSelectedSizes(
      skuId = fragment.getAbstractSkuId(),
      sizes = sizes.orEmpty(),
      isTablet = fragment.resources.getBoolean(R.bool.isTablet),
      skuContext = fragment.getSkuViewModel().getSku()?.getSkuContext()
    )
  }
}
