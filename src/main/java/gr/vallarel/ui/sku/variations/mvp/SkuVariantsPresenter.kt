package gr.vallarel.ui.sku.variations.mvp

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import presenter.BasePresenter
import result.Failure
import result.Success
import vallarel.sdk.SdkError
import vallarel.sdk.data.source.LocationsRepository

/**
 * Loads the variations of an abstract sku and hands the view all of them plus the variants of the
 * variation at [variationPosition].
 */
class SkuVariantsPresenter(
    private val skuDataSource: LocationsRepository,
    private val variationPosition: Int,
) : BasePresenter<SkuVariantsView>() {

    private val scope = MainScope()

    fun loadSkuVariations(abstractSkuId: Long) {
        withView { it.showLoading() }
        scope.launch {
            when (val result = skuDataSource.fetchSkuVariations(abstractSkuId)) {
                is Success -> withView { view ->
                    view.updateVariations(result.value)
                    view.setData(result.value.getOrNull(variationPosition)?.variants ?: emptyList())
                }
                is Failure -> withView { it.showError(result.error as? SdkError) }
            }
        }
    }

    /** A load still running when the view goes is dropped; the presenter can load again later. */
    override fun onDetach() {
        scope.coroutineContext.cancelChildren()
    }
}
