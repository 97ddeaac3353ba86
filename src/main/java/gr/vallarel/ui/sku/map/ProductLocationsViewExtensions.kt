/*
 * Starts a presenter load from an Android lifecycle owner, so the coroutine is tied to that
 * owner's lifecycle.
 */
package gr.vallarel.ui.sku.map

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import vallarel.sdk.domain.entities.sku.SkuContext

/**
 * Launches [ProductLocationsMapPresenter.loadData] in the
 * [androidx.lifecycle.LifecycleOwner.lifecycleScope] of this owner.
 */
fun LifecycleOwner.launchLoadData(
    presenter: ProductLocationsMapPresenter,
    skuId: Long,
    skuContext: SkuContext,
    availabilityFilterIsOn: Boolean
) {
    // The job is not returned, so callers cannot wait on it. It is cancelled along with
    // lifecycleScope, which stops loadData at its suspension point.
    this.lifecycleScope.launch {
        presenter.loadData(skuId, skuContext, availabilityFilterIsOn)
    }
}
