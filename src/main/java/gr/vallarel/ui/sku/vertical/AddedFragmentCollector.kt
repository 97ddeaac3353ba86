package gr.vallarel.ui.sku.vertical

import app.addtocart.AddToCartSideEffect
import kotlinx.coroutines.flow.FlowCollector

class AddedFragmentCollector(val fragment: SkuVerticalFragment) : FlowCollector<AddToCartSideEffect> {
  /**
   * Only the fragment's isAdded state gates delivery. A side effect emitted while detached is
   * lost, not queued.
   */
  override suspend fun emit(value: AddToCartSideEffect) {
    // Side effects arriving while the fragment is not attached are dropped
    if (fragment.isAdded) fragment.onSkuEvent(value)
  }
}
