/*
 * Maps three category endpoints, each keyed by the request's entityId, into domain objects. Each
 * method hands an endpoint call and a mapping lambda to executeRequestWithDefaults, which comes
 * from AbstractRemoteDataSource.
 */
package remote.datasource

import api.CategoryApi
import app.api.request.ApiClientBase
import app.sections3.CategorySections
import app.sections3.PromoBannerSection
import app.domain.util.orNullIfBlank
import app.groceries.GroceriesCategories
import app.mapper2.toGroceriesCategoryItem
import app.request.BaseRequest

class RemoteCategoryDataSource(dao: ApiClientBase) :
    AbstractRemoteDataSource(dao),
    CategoryApi {

    override suspend fun getCategoryRecommendations(useCase: BaseRequest) =
        executeRequestWithDefaults(dao.endpoints.getGroceriesCategories(useCase.entityId, useCase.buildParams())!!) {
            GroceriesCategories(
                checkNotNull(it.title?.orNullIfBlank()) { "Missing Groceries Categories title" },
                it.items?.mapNotNull { item ->
                    item?.toGroceriesCategoryItem()
                } ?: emptyList()
            )
        }

    override suspend fun getCategoryVideo(useCase: BaseRequest) =
        executeRequestWithDefaults(dao.endpoints.getCategoryVideo(useCase.entityId)) {
            // The safe call skips the mapping when there is no categoryVideo, so the mapper then
            // yields null.
            it.categoryVideo?.toCategoryVideo(it.meta.getSkuCardLayout())
        }

    override suspend fun getCategoryDetails(useCase: BaseRequest) =
        executeRequestWithDefaults(dao.endpoints.getCategorySections(useCase.entityId, useCase.buildParams())) {
            CategorySections(
                it.sections?.mapNotNull { section ->
                    section?.toContentSection()
                } ?: emptyList(),
                it.meta.promoBanner?.let { banner -> PromoBannerSection(banner) }
            )
        }
}
