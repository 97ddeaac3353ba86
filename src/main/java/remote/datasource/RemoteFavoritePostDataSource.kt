package remote.datasource

import api.FavoritePostDataSource
import app.api.ApiException
import app.api.request.ApiClientBase
import app.profile.SocialConnectionsBundle
import app.profile.SocialConnectionsExtra
import app.request.FavoriteUserListRequest
import app.mapper2.SocialConnectionMapper
import favorites.FavoritePost
import favorites.UnFavoritePost
import result.Result
import vallarel.sdk.data.rest.model.FavoritePostMapper
import vallarel.sdk.data.rest.model.toUnFavoritePost
import vallarel.sdk.data.rest.request.FavoritePostRequest
import vallarel.sdk.data.rest.response.FavoritePostResponse
import vallarel.sdk.data.rest.response.ResponseSocialConnections
import vallarel.sdk.data.rest.response.handler.UnFavoritePostResponse

class RemoteFavoritePostDataSource(
    dao: ApiClientBase,
) : AbstractRemoteDataSource(dao), FavoritePostDataSource {

    /**
     * Maps the users who favorited the post along with the pagination meta needed to load further
     * pages.
     */
    override suspend fun getFavoriteUserList(useCase: FavoriteUserListRequest): Result<SocialConnectionsBundle, ApiException> {
        return executeRequestWithDefaults(
            call = dao.endpoints.getUserProfilesFavoritePost(useCase.userId),
            handler = { connections: ResponseSocialConnections ->
                SocialConnectionsBundle(
                    items = SocialConnectionMapper.toSocialConnections(connections),
                    extras = SocialConnectionsExtra(connections.meta.pagination)
                )
            }
        )
    }

    override suspend fun unFavoritePost(id: Int): Result<UnFavoritePost, ApiException> {

        // The numeric favorite id is sent as a string path value; forceClear drops cached results
        // after removal.
        return executeRequestWithDefaults(
            call = dao.endpoints.unFavoritePost(
                favoriteId = id.toString(),
            ),
            forceClear = true,
            handler = { data: UnFavoritePostResponse ->
                data.favoritePost?.let { post ->
                    post.toUnFavoritePost()
                }
            }
        )
    }

    override suspend fun favoritePost(
        itemId: Int,
        section: String,
    ): Result<FavoritePost, ApiException> {

        return executeRequestWithDefaults(
            call = dao.endpoints.favoritePost(
                useCase = FavoritePostRequest(
                    skuId = itemId,
                    listName = section
                )
            ),

            forceClear = true,
            handler = { data: FavoritePostResponse ->


                data.favoritePost?.let { post ->
                    FavoritePostMapper.toFavoritePost(post)
                }
            }
        )
    }

}
