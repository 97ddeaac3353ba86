/*
 * Wraps the favorite-list endpoints of the REST client for the rest of the app. Each method builds
 * a call from `dao.endpoints` and hands it to the inherited `executeRequestWithDefaults` along
 * with a lambda. That lambda turns the response body into domain objects, and the method returns
 * the outcome as a `Result` carrying `ApiException` on failure. The methods share no state beyond
 * `dao` and can be called in any order.
 */
package remote.datasource

import app.api.ApiException
import app.api.request.ApiClientBase
import app.request.BaseRequest
import app.request.FavoriteListsUseCase
import api.FavoriteApi
import favorites.FavoriteListSkusBundle
import favorites.FavoriteListSkusExtra
import favorites.FavoriteListsBundle
import favorites.FavoriteListsExtra
import mapping.mapList
import vallarel.sdk.data.rest.model.toDomainSku
import vallarel.sdk.data.rest.model.toFavoriteSection
import vallarel.sdk.data.rest.request.AddRemoveFavoriteToListRequest
import vallarel.sdk.data.rest.request.CreateFavoriteListRequest
import vallarel.sdk.data.rest.request.FavoriteListRequest
import vallarel.sdk.domain.entities.favorites.FavoriteList
import result.Result

class RemoteFavoriteListDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), FavoriteApi {

    /**
     * Creates a FavoriteList containing the specified favoriteIds.
     *
     * @param name The name of the list.
     * @param isPublic The visibility of the list.
     * @param favoriteIds The initial favorites the list will contain.
     * @return The created [FavoriteList].
     */
    override suspend fun createFavoriteList(
        name: String,
        isPublic: Boolean,
        favoriteIds: List<String>,
    ): Result<FavoriteList, ApiException> {
        val call = dao.endpoints.createFavoriteList(
            CreateFavoriteListRequest(FavoriteListRequest(name, isPublic, favoriteIds))
        )
        // The mapper returns null when the response has no favoriteList, which the request
        // reports as "no results".
        return executeRequestWithDefaults(call) {
            it.favoriteList?.toDomain()
        }
    }

    /**
     * The list id goes in the path and the favorite id in the request body, mirroring
     * `addFavoriteToList`. The body maps to the updated list the same way `createFavoriteList`
     * does.
     */
    override suspend fun removeFavoriteFromList(favoriteId: String, listId: String): Result<FavoriteList, ApiException> {
        val call = dao.endpoints.removeFromFavoriteList(listId, AddRemoveFavoriteToListRequest(favoriteId))
        return executeRequestWithDefaults(call) {
            it.favoriteList?.toDomain()
        }
    }

    /**
     * Fetches the FavoriteLists.
     */
    override suspend fun fetchFavoriteSummary(useCase: FavoriteListsUseCase): Result<FavoriteListsBundle, ApiException> {
        // Query parameters come entirely from `useCase.buildParams()`, so paging and filtering are
        // decided by the caller's use case.
        val call = dao.endpoints.getFavoritebleLists(useCase.buildParams())
        return executeRequestWithDefaults(call) {
            FavoriteListsBundle(
                favoriteLists = it.favoriteLists?.mapList { list -> list.toDomain() } ?: emptyList(),
                extras = FavoriteListsExtra(
                    pagination = it.meta.pagination
                )
            )
        }
    }

    override suspend fun addFavoriteToList(
        favoriteId: String,
        listId: String
    ): Result<FavoriteList, ApiException> {
        val call = dao.endpoints.addToFavoriteList(listId, AddRemoveFavoriteToListRequest(favoriteId))
        return executeRequestWithDefaults(call) {
            it.favoriteList?.toDomain()
        }
    }

    override suspend fun fetchFavoriteLists(useCase: BaseRequest): Result<FavoriteListSkusBundle, ApiException> {
        // Despite its name, this fetches the SKUs of the single list whose id is
        // `useCase.entityId`, not the lists themselves.
        val call = dao.endpoints.getFavoriteListsSkus(useCase.entityId, useCase.buildParams())
        return executeRequestWithDefaults(call) {
            FavoriteListSkusBundle(
                skus = it?.skus?.mapList { sku -> sku.toDomainSku() } ?: emptyList(),
                extras = FavoriteListSkusExtra(
                    pagination = it.meta.pagination,
                    socialCommentable = it.meta.getCommentable(),
                    webUrl = it.meta.getWebUrl(),
                    favoriteSection = it.meta.favorite?.let { section -> section.toFavoriteSection() },
                    listingSkuCellComponents = it.meta.getSkuCardLayout()
                )
            )
        }
    }
}
