/*
 * Loads a SKU's specification data through SkuApi and turns it into one flat list of rows for an
 * ObraLixView. loadData skips the request while a load is running or no view is attached, then
 * marks loading and sends the request. A success goes to onDataLoaded, which clears loading and
 * error before building rows with buildItems. A failure goes to handleError.
 */
package sku.specifications

import api.SkuApi
import app.domain.util.orNullIfBlank
import app.request.GroupUseCase
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.specifications.presentation.SkuProductGuideItem
import gr.vallarel.ui.sku.specifications.presentation.SkuSpecificationItem
import gr.vallarel.ui.sku.specifications.presentation.SkuSpecificationListItem
import gr.vallarel.ui.sku.specifications.presentation.TitleItem
import presenter.BasePresenter
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.sku.specifications.SkuProductGuide
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationGroup
import obralix.SkuSpecificationGroups

/**
 * Presenter for Sku Specifications & Guides
 */
class ObraLixPresenter(
    private val skuDataSource: SkuApi,
    private val stringResource: (id: Int) -> String
) : BasePresenter<ObraLixView>() {

    /**
     * Product guides come first, under a localized title, and only if there are any. Each group
     * then adds a title and its specifications, but a group whose name is blank is dropped with
     * all its rows. Example: 2 guides and groups "Size" (3 specs) and "" (2 specs) give 1+2+1+3 =
     * 7 rows.
     */
    private fun buildItems(
        productGuides: List<SkuProductGuide>,
        specGroups: List<SkuSpecificationGroup>
    ): List<SkuSpecificationListItem> {
        val data = mutableListOf<SkuSpecificationListItem>()
        val guideItems = productGuides.map { SkuProductGuideItem(it) }
        if (guideItems.isNotEmpty()) {
            data += TitleItem(title = stringResource(R.string.sku_guides).orNullIfBlank()!!)
            data += guideItems
        }
        specGroups.forEach { group ->
            group.name.orNullIfBlank()?.let {
                data += TitleItem(title = it)
                data += group.specifications.map {
                    SkuSpecificationItem(it)
                }
            }
        }

        // Returns a read-only copy of the mutable builder list.
        return data.toList()
    }

    private fun onDataLoaded(specGroups: SkuSpecificationGroups) {
        val groups = specGroups.groups
        val extra = specGroups.extra
        // Loading and error state are reset before the view is touched.
        setLoading(false)
        clearError()
        withView { view ->
            val renderedList = buildItems(extra.productGuides, groups)
            view.setData(renderedList)
            // The full description gets the same list that was just shown as data.
            view.showFullDescription(renderedList, extra.skuFullDescription)
            view.showContent()
        }
    }

    suspend fun loadData(skuId: Long) {
        // Guards against overlapping loads and against loading with no view to receive the result.
        if (isLoading() || !isViewAttached()) return

        setLoading(true)
        clearError()

        val request = GroupUseCase.Builder()
            .entityId(skuId)
            .build()

        // Both branches are handled, so every load ends either in onDataLoaded or in handleError.
        when (val res = skuDataSource.fetchSkuBadges(request)) {
            is Success -> onDataLoaded(res.value)
            is Failure -> {
                handleError(res.error)
            }
        }
    }
}
