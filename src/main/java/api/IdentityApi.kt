/*
 * Links or unlinks an account using an id and a key-value use case; both calls return a social
 * connections bundle.
 */
package api

import app.api.ApiException
import app.request.KeyValueUseCase
import app.profile.SocialConnectionsBundle
import result.Result

interface IdentityApi {
    suspend fun linkAccount(id: String, useCase: KeyValueUseCase): Result<SocialConnectionsBundle, ApiException>
    suspend fun unlinkAccount(id: String, useCase: KeyValueUseCase): Result<SocialConnectionsBundle, ApiException>
}
