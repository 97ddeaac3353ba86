/*
 * Turns callback-based login, logout and password-reset flows into suspend functions that return
 * Result values. The login suspend functions register a one-shot SessionCallback on the warden and
 * then start the flow, either a code exchange or redirect handling. They resume the coroutine from
 * whichever callback fires first, and the listener is unregistered on success, on error and on
 * cancellation. Logout clears the DAO cache and the stored user whether the server call succeeds
 * or fails. getLoginUrl and loginWithCodeDefaultScopes both request the full default scope set.
 */
package remote.datasource

import api.AuthService
import api.IdentityProvider
import api.UserStore
import api.LoginType
import app.api.ApiException
import app.api.AuthSession
import app.api.SessionCallback
import app.api.request.LoginDao
import auth2.Warden
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import result.Failure
import result.Result
import result.Success
import progress.EmptyResponseHandler
import progress.ErrorCallback
import progress.ResultConsumer
import retrofit2.Call
import vallarel.sdk.data.rest.model.NoContent
import vallarel.sdk.data.rest.model.SKZError
import vallarel.sdk.data.rest.request.PasswordResetRequest
import vallarel.sdk.data.rest.response.Response

class RemoteAuthDataSource internal constructor(
    private val loginDao: LoginDao, private val warden: Warden, private val userStore: UserStore
) : AbstractRemoteDataSource(loginDao), AuthService {

    /**
     * Resolves to Success only if the reported session carries an access token. A session without
     * one becomes a generic ApiException.
     */
    override suspend fun loginWithToken(token: String, platform: IdentityProvider): Result<Unit, ApiException> =
        suspendCancellableCoroutine { cont ->
            val listener = object : SessionCallback {
                override fun onSessionReady(session: AuthSession) {
                    removeCallback(this) // Always clean up
                    if (session.hasAccessToken()) {
                        cont.resume(Success(Unit))
                    } else {
                        cont.resume(Failure(ApiException.genericError()))
                    }
                }

                override fun onError(error: SKZError) {
                    removeCallback(this) // Clean up on error too
                    cont.resume(Failure(ApiException.fromApiError(error)))
                }
            }

            // The listener is registered before the exchange starts, so a callback fired during
            // loginWithCodeDefaultScopes itself is still caught.
            addCallback(listener)
            loginWithCodeDefaultScopes(token, platform)
            // Cancellation only unregisters the listener. Nothing here stops the code exchange
            // already started on the warden.
            cont.invokeOnCancellation { removeCallback(listener) }
        }

    fun addCallback(callback: SessionCallback) = warden.addCallback(callback)

    fun handleUrl(url: String) = warden.handleRedirect(url)

    override fun canHandleUri(uri: String) = warden.isRedirectUri(uri)

    fun removeCallback(callback: SessionCallback) = warden.removeCallback(callback)

    /**
     * The when has no else branch, so adding an IdentityProvider value will not compile until it
     * is mapped to a provider string here.
     */
    fun loginWithCode(code: String, platform: IdentityProvider, scopes: Set<String>) {
        val loginProvider = when (platform) {
            IdentityProvider.FACEBOOK -> "facebook"
            IdentityProvider.GOOGLE -> "google"
        }
        warden.exchangeCode(code, loginProvider, scopes)
    }

    /**
     * Unlike loginWithToken, any session reported after handling the redirect counts as success,
     * without checking for an access token.
     */
    override suspend fun loginWithUrl(url: String): Result<Unit, ApiException> = suspendCancellableCoroutine { cont ->
        val listener = object : SessionCallback {
            override fun onSessionReady(session: AuthSession) {
                removeCallback(this) // Always clean up
                cont.resume(Success(Unit))
            }

            override fun onError(error: SKZError) {
                removeCallback(this) // Clean up on error too
                cont.resume(Failure(ApiException.fromApiError(error)))
            }
        }

        addCallback(listener)
        handleUrl(url)
        cont.invokeOnCancellation { removeCallback(listener) }
    }

    fun loginWithCodeDefaultScopes(code: String, platform: IdentityProvider) {
        loginWithCode(code, platform, Warden.DefaultScopes.create().allScopes)
    }

    /**
     * Both branches clear the cache and the stored user, so the app treats the user as logged out
     * even when the server call fails. The failure is still returned.
     */
    override suspend fun logout(): Result<Unit, ApiException> = suspendCancellableCoroutine { cont ->
        loginDao.logoutUser(EmptyResponseHandler(
            ResultConsumer<NoContent> { _, _ ->
                loginDao.clearCache()
                userStore.user = null
                cont.resume(Success(Unit))
            },
            ErrorCallback {
                loginDao.clearCache()
                userStore.user = null
                cont.resume(Failure(it))
            }
        ))
    }


    /**
     * The request is sent without requiring a logged-in session. The result of
     * executeRequestWithDefaults is discarded, so this returns Unit.
     */
    override suspend fun requestPasswordReset(username: String) {
        val call: Call<Response> = dao.endpoints.resetPassword(PasswordResetRequest(username))
        executeRequestWithDefaults(call, mustBeLoggedIn = false) {
            // On success, we simply do nothing.
        }
    }

    override suspend fun login(username: String, password: String): Result<Unit, ApiException> {
        return warden.attemptLogin(username, password)
    }

    // Session Management
    override val isLoggedIn get() = loginDao.isUserLoggedIn()

    /**
     * This reflects whether the warden holds PKCE state, which is separate from isLoggedIn.
     */
    override val hasSession get() = warden.hasPkce()

    /**
     * VALLAREL and APPLE pass a provider string to the generic URL builder, while GOOGLE_LEGACY
     * uses a dedicated Google builder.
     */
    override fun getLoginUrl(loginType: LoginType): String {
        return when (loginType) {
            LoginType.VALLAREL -> warden.getLoginUrl(Warden.DefaultScopes.create().allScopes, "vallarel")
            LoginType.APPLE -> warden.getLoginUrl(Warden.DefaultScopes.create().allScopes, "apple")
            LoginType.GOOGLE_LEGACY -> warden.getGoogleLoginUrl(Warden.DefaultScopes.create().allScopes)
        }
    }
}
