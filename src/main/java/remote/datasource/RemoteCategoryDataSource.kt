package remote.datasource

import api.CategoryApi
import app.api.request.ApiClientBase
import app.category.CategorySections
import app.category.PromoBannerSection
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
                checkNotNull(title?.orNullIfBlank()) { "Missing Groceries Categories title" },
                items?.mapNotNull { item ->
                    item.toGroceriesCategoryItem()
                } ?: emptyList()
            )
        }

    override suspend fun getCategoryVideo2(useCase: BaseRequest) =
        executeRequestWithDefaults(dao.endpoints.getCategoryVideo(useCase.entityId)) {
            // Returns null when the response carries no categoryVideo; the layout from meta is
            // passed along and may itself be null.
            categoryVideo?.toCategoryVideo(meta?.skuCardLayout)
        }

    override suspend fun getCategoryDetails(useCase: BaseRequest) =
        executeRequestWithDefaults(dao.endpoints.getCategorySections(useCase.entityId, useCase.buildParams())) {
            CategorySections(
                this?.sections?.mapNotNull {
                    it?.toContentSection()
                } ?: emptyList(),
                meta.promoBanner?.let { PromoBannerSection(it) }
            )
        }
}
