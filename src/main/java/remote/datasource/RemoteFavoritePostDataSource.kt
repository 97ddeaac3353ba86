/*
 * Adapts the remote API's favorite-post endpoints to ItemApi: one call lists favorited posts with
 * pagination, one removes a favorite by id, and one adds a favorite for an item and section. Each
 * call passes an endpoint request and a mapping lambda to a helper inherited from
 * AbstractRemoteDataSource and returns that helper's Result unchanged.
 */
package remote.datasource

import api.ItemApi
import app.api.ApiException
import app.api.request.ApiClientBase
import app.profile.SocialConnectionsBundle
import app.profile.SocialConnectionsExtra
import app.request.ItemSectionRequest
import app.mapper2.toSocialConnections
import favorites.FavoritePost
import favorites.UnFavoritePost
import result.Result
import vallarel.sdk.data.rest.model.toFavoritePost
import vallarel.sdk.data.rest.model.toUnFavoriteCount
import vallarel.sdk.data.rest.request.FavoritePostRequest
import vallarel.sdk.data.rest.response.FavoritePostResponse
import vallarel.sdk.data.rest.response.ResponseSocialConnections
import vallarel.sdk.data.rest.response.handler.UnFavoritePostResponse

class RemoteFavoritePostDataSource(
    dao: ApiClientBase,
) : AbstractRemoteDataSource(dao), ItemApi {

    /**
     * Builds one bundle from the response, pairing the mapped connections with meta.pagination so
     * callers get the page data alongside the list.
     */
    override suspend fun fetchItemGallery(useCase: ItemSectionRequest): Result<SocialConnectionsBundle, ApiException> {
        return executeRequestWithDefaults(
            dao.endpoints.getUserProfilesFavoritePost(useCase.convertUseCaseToMap()),
            successMapper = { connections: ResponseSocialConnections ->
                SocialConnectionsBundle(
                    connections = connections.toSocialConnections(),
                    extras = SocialConnectionsExtra(connections.meta.pagination)
                )
            }
        )
    }

    /**
     * Despite its name, this calls the unfavorite endpoint; the block yields null when the
     * response has no favoritePost, and the inherited helper decides how that null is reported.
     */
    override suspend fun fetchItemById(id: Int): Result<UnFavoritePost, ApiException> {

        // The numeric favorite id is sent as a string path value; mustClearCache drops cached results
        // after removal.
        return executeRequestWithNoResultHandler(
            dao.endpoints.unFavoritePost(
                id.toString(),
            ),
            mustBeLoggedIn = true,
            mustClearCache = true,
            block = { data: UnFavoritePostResponse ->
                data.favoritePost?.let { post ->
                    post.toUnFavoriteCount()
                }
            }
        )
    }

    /**
     * Adds a favorite by wrapping itemId and section in a FavoritePostRequest; like removal, it
     * requires login and clears the cache, and it maps to null when favoritePost is absent.
     */
    override suspend fun fetchItemSection(
        itemId: Int,
        section: String,
    ): Result<FavoritePost, ApiException> {

        return executeRequestWithNoResultHandler(
            dao.endpoints.favoritePost(
                FavoritePostRequest(
                    itemId = itemId,
                    section = section
                )
            ),

            mustBeLoggedIn = true,
            mustClearCache = true,
            block = { data: FavoritePostResponse ->


                data.favoritePost?.let { post ->
                    post.toFavoritePost()
                }
            }
        )
    }

}
