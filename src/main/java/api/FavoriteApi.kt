/*
 * Manages favorite lists: creating one, adding single favorites to a list or removing them, and
 * reading summaries or per-list SKU bundles. Every call suspends and returns a Result holding
 * either the payload or an ApiException.
 */
package api

import app.api.ApiException
import app.request.BaseRequest
import app.request.FavoriteListsUseCase
import favorites.FavoriteListSkusBundle
import favorites.FavoriteListsBundle
import vallarel.sdk.domain.entities.favorites.FavoriteList
import result.Result

interface FavoriteApi {
    /**
     * Sends the name, the visibility flag and the starting favorite ids in one call, and a
     * FavoriteList comes back.
     */
    suspend fun createFavoriteList(
        name: String,
        isPublic: Boolean,
        favoriteIds: List<String>
    ): Result<FavoriteList, ApiException>

    /**
     * Both ids are plain Strings, favorite first and then list, so swapping them still compiles;
     * the same holds for removeFavoriteFromList.
     */
    suspend fun addFavoriteToList(favoriteId: String, listId: String): Result<FavoriteList, ApiException>
    suspend fun fetchFavoriteSummary(useCase: FavoriteListsUseCase): Result<FavoriteListsBundle, ApiException>
    suspend fun removeFavoriteFromList(favoriteId: String, listId: String): Result<FavoriteList, ApiException>
    suspend fun fetchFavoriteLists(useCase: BaseRequest): Result<FavoriteListSkusBundle, ApiException>
}
