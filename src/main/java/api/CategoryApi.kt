/*
 * Reads category data for a BaseRequest in three suspending calls: recommendations as
 * GroceriesCategories, details as CategorySections, and a CategoryVideo. Each call yields an
 * ApiException on failure.
 */
package api

import app.api.ApiException
import app.request.BaseRequest
import app.groceries.GroceriesCategories
import app.sections3.CategorySections
import vallarel.sdk.domain.entities.category.CategoryVideo
import result.Result

interface CategoryApi {
    suspend fun getCategoryRecommendations(useCase: BaseRequest): Result<GroceriesCategories, ApiException>

    suspend fun getCategoryDetails(useCase: BaseRequest): Result<CategorySections, ApiException>

    suspend fun getCategoryVideo(useCase: BaseRequest): Result<CategoryVideo, ApiException>
}
