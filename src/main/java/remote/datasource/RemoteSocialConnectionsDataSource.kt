package remote.datasource

import api.IdentityApi
import app.api.ApiException
import app.api.request.ApiClientBase
import app.mapper2.SocialConnectionMapper
import app.profile.SocialConnectionsBundle
import app.profile.SocialConnectionsExtra
import app.request.KeyValueUseCase
import result.Result

/**
 * Following and followers share one response shape and are mapped identically; only the endpoint
 * differs.
 */
class RemoteSocialConnectionsDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), IdentityApi {

    override suspend fun getFollowing(
        id: String,
        useCase: KeyValueUseCase,
    ): Result<SocialConnectionsBundle, ApiException> =
        executeRequest(dao.endpoints.getFollowing(id, useCase.queryParams())) { response ->
            SocialConnectionsBundle(
                SocialConnectionMapper.toSocialConnections(response),
                SocialConnectionsExtra(pagination = response.meta?.getPagination()),
            )
        }

    override suspend fun getFollowers(
        id: String,
        useCase: KeyValueUseCase,
    ): Result<SocialConnectionsBundle, ApiException> =
        executeRequest(dao.endpoints.getFollowers(id, useCase.queryParams())) { response ->
            SocialConnectionsBundle(
                SocialConnectionMapper.toSocialConnections(response),
                SocialConnectionsExtra(pagination = response.meta?.getPagination()),
            )
        }
}
