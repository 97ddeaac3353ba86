/*
 * Suspending user-account calls: delete or unregister a user by id, clear the user cache, or fetch
 * settings or a fuller profile bundle with ClientCapabilities, each returning a Result or
 * ApiException.
 */
package api

import app.profile2.UserProfileRequest
import app.api.ApiException
import app.api.EmptyObject
import app.profile.UserProfile
import app.profile.UserProfileBundle
import app.request.ClientCapabilities
import result.Result

interface UserGateway {
    suspend fun deleteUser(userId: String): Result<EmptyObject, ApiException>
    suspend fun unregisterUser(userId: String): Result<EmptyObject, ApiException>
    suspend fun fetchUserSettings(userId: String, useCase: ClientCapabilities): Result<UserProfile, ApiException>
    suspend fun clearUserCache(useCase: UserProfileRequest): Result<EmptyObject, ApiException>
    suspend fun fetchUserInfo(userId: String, useCase: ClientCapabilities): Result<UserProfileBundle, ApiException>
}
