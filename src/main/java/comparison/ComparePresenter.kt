package comparison

import api.SkuApi
import api.SkuCatalogApi
import app.request.GroupUseCase
import app.request.ProductIdsRequest
import collections.ResultCollection
import compare.CompareGroupMerger
import presenter.BasePresenter
import storage.Repository
import vallarel.sdk.data.rest.model.CompareGroupSpec
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationGroup

/**
 * Loads the compared products of a category: their fresh data (GET skus/mget) and the specification table of the
 * products on screen (each product's specifications, GET skus/{id}/specifications, merged in columns). The list of
 * compared products is the comparison store's.
 */
class ComparePresenter(
    private val itemsPerScreen: Int,
    private val skuDataSource: SkuApi,
    private val skuLoader: SkuCatalogApi,
    private val repository: Repository,
) : BasePresenter<CompareView>() {

    private val merger = CompareGroupMerger()

    /** The compared products of the category, oldest first. */
    fun getSkusForCategory(categoryId: Long): List<Sku> = skuLoader.listSkusByCategory(categoryId)

    /** Takes the product out of the comparison if it is in it, else adds it. */
    fun updateSku(sku: Sku) {
        if (repository.isSkuTracked(sku.baseObjectId)) {
            repository.fetchSkuById(sku.baseObjectId.toString())
        } else {
            repository.trackSku(sku)
        }
    }

    /** Loads the products from [from] up to [to] (exclusive) of [skus], then their specifications. */
    fun loadSkusRange(skus: List<Sku>, from: Int, to: Int) {
        val shown = skus.subList(from.coerceIn(0, skus.size), to.coerceIn(0, skus.size))
        if (shown.isEmpty()) return
        val ids = shown.map { it.baseObjectId }
        val request = ProductIdsRequest.Builder(ProductIdsRequest::class.java).ids(ids).build()
        skuDataSource.fetchSkusForCategory(
            request,
            { loaded, _ -> ifViewAttached { it.onSkusLoaded(ResultCollection(loaded)) } },
            { error -> handleError(error) },
        )
        loadSpecifications(ids)
    }

    /** Each product's specification groups, in the order of [ids]; the table is shown once all have come. */
    private fun loadSpecifications(ids: List<Long>) {
        val groupsBySku = arrayOfNulls<List<SkuSpecificationGroup>>(ids.size)
        var pending = ids.size
        ids.forEachIndexed { index, id ->
            skuDataSource.fetchSkuSpecificationGroups(
                GroupUseCase.Builder().entityId(id).build(),
                { groups, _ ->
                    groupsBySku[index] = groups
                    if (--pending == 0) showSpecifications(groupsBySku.map { it.orEmpty() })
                },
                { error -> handleError(error) },
            )
        }
    }

    private fun showSpecifications(groupsBySku: List<List<SkuSpecificationGroup>>) {
        val columns = merger.buildColumns(groupsBySku.map { CompareGroupSpec(it) }, itemsPerScreen)
        ifViewAttached { it.onSpecsLoaded(columns) }
    }
}
