/*
 * Loads one page of connections for the given id, with parameters from the KeyValueUseCase.
 * linkAccount reads the following list and unlinkAccount reads the followers list. Both pair the
 * converted connections with pagination taken from the response meta.
 */
package remote.datasource

import api.IdentityApi
import app.api.ApiException
import app.api.request.ApiClientBase
import app.mapper2.toSocialConnections
import app.profile.SocialConnectionsBundle
import app.profile.SocialConnectionsExtra
import app.request.KeyValueUseCase
import result.Result

class RemoteSocialConnectionsDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), IdentityApi {

    /**
     * When the response has no meta, pagination is null and the bundle is still built around the
     * converted connections.
     */
    override suspend fun linkAccount(
        id: String,
        useCase: KeyValueUseCase,
    ): Result<SocialConnectionsBundle, ApiException> =
        executeRequestWithDefaults(dao.endpoints.getFollowing(id, useCase.buildParams())) { response ->
            SocialConnectionsBundle(
                response.toSocialConnections(),
                SocialConnectionsExtra(pagination = response.meta?.getPagination()),
            )
        }

    /**
     * This mirrors linkAccount except for the followers endpoint. The mapping lambda is
     * duplicated, so any change to how bundles are built must be made in both places.
     */
    override suspend fun unlinkAccount(
        id: String,
        useCase: KeyValueUseCase,
    ): Result<SocialConnectionsBundle, ApiException> =
        executeRequestWithDefaults(dao.endpoints.getFollowers(id, useCase.buildParams())) { response ->
            SocialConnectionsBundle(
                response.toSocialConnections(),
                SocialConnectionsExtra(pagination = response.meta?.getPagination()),
            )
        }
}
