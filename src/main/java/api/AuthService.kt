/*
 * Declares authentication: login by username and password, by URL or by a token from an
 * IdentityProvider, plus logout, password reset, two login-state flags and a login URL for each
 * LoginType. The suspending login and logout calls report their outcome as Result<Unit,
 * ApiException>.
 */
package api

import app.api.ApiException
import result.Result

interface AuthService {
    suspend fun login(
        username: String,
        password: String,
    ): Result<Unit, ApiException>

    suspend fun logout(): Result<Unit, ApiException>

    suspend fun loginWithUrl(url: String): Result<Unit, ApiException>

    suspend fun loginWithToken(
        token: String,
        platform: IdentityProvider,
    ): Result<Unit, ApiException>

    fun canHandleUri(uri: String): Boolean

    /**
     * Unlike the other suspending calls here, this returns no Result, so the caller gets no
     * success or failure value.
     */
    suspend fun requestPasswordReset(username: String)

    val isLoggedIn: Boolean

    val hasSession: Boolean

    fun getLoginUrl(loginType: LoginType): String
}
