package auth2

import android.net.Uri
import app.api.ApiException
import app.api.AuthSession
import app.api.SdkConfig
import app.api.SessionCallback
import network.progress.PkceChallenge
import okhttp3.Cache
import result.Failure
import result.Result
import result.Success
import vallarel.sdk.data.rest.model.SKZError
import vallarel.sdk.data.rest.model.Token
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

/**
 * Entry point for all authentication-related operations.
 * Implements [TokenCallback.TokenListener].
 */
internal class Warden(
    session: AuthSession,
    cache: Cache,
    authClient: TokenCallback,
    configuration: SdkConfig,
    nativeAuthorizationClient: NativeAuthClient,
) : TokenCallback.TokenListener {

    /**
     * Provides the default scopes requested from the API.
     */
    class DefaultScopes private constructor() {

        private val scopes: MutableSet<String> = HashSet()

        val allScopes: Set<String>
            get() {
                // The set is reset on every read, so allScopes always returns exactly {"all"} and
                // a fresh immutable copy each time.
                scopes.clear()
                scopes.add("all")
                return scopes.toSet()
            }

        companion object {
            fun create(): DefaultScopes = DefaultScopes()
        }
    }

    private var session: AuthSession
    private val cache: Cache
    private var authClient: TokenCallback
    private val configuration: SdkConfig
    private val nativeAuthClient: NativeAuthClient
    private val callbacks: MutableList<SessionCallback> = ArrayList()
    private val pendingListeners: Queue<TokenCallback.TokenListener> = LinkedBlockingQueue()

    private var pkceParams = PkceChallenge()

    init {
        this.session = session
        this.cache = cache
        this.authClient = authClient
        this.configuration = configuration
        this.nativeAuthClient = nativeAuthorizationClient
    }

    /**
     * Builds an authorization URI with the provided [scopes].
     *
     * @param scopes Non-null set of scopes.
     * @return An authorization URI with all the necessary parameters.
     */
    private fun buildAuthUri(scopes: Set<String>): Uri.Builder {
        return Uri.parse(configuration.authorizationsUrl).buildUpon()
            .appendQueryParameter("client_id", configuration.clientId)
            .appendQueryParameter("custom_style", "iphone")
            .appendQueryParameter("redirect_uri", configuration.redirectUrl)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("scope", buildScopeString(scopes))
    }

    /**
     * Builds a space separated single string with the default SDK scopes.
     * The string is send to the API to specify the scopes to ask for
     * authorization.
     *
     * @return a space separated string containing the default scopes of the SDK.
     */
    private val baseScopes: String
        get() {
            // The result is always "public user_reviews"; trim drops the trailing separator.
            val sb = StringBuilder()

            sb.append("public").append(" ")
            sb.append("user_reviews").append(" ")

            // Remove the last white space and return the value
            return sb.toString().trim()
        }

    private fun buildScopeString(scopes: Set<String>): String {
        val sb = StringBuilder()
        // The scopes always come out in this fixed order, whatever order the set has. For example,
        // {"ecommerce","public"} gives "public ecommerce", {"all"} gives all eight, and an empty
        // set gives "".
        val all = scopes.contains("all")

        if (all || scopes.contains("public")) sb.append("public").append(" ")
        if (all || scopes.contains("favorites")) sb.append("favorites").append(" ")
        if (all || scopes.contains("notifications")) sb.append("notifications").append(" ")
        if (all || scopes.contains("override_users_approval")) sb.append("override_users_approval").append(" ")
        if (all || scopes.contains("current_user_profile")) sb.append("current_user_profile").append(" ")
        if (all || scopes.contains("publish_sku_review_actions")) sb.append("publish_sku_review_actions").append(" ")
        if (all || scopes.contains("user_reviews")) sb.append("user_reviews").append(" ")
        if (all || scopes.contains("ecommerce")) sb.append("ecommerce").append(" ")

        return sb.toString().trim()
    }

    /**
     * Initiates the authentication process.
     * First attempts to acquire authorization using the authorization [code].
     * If no code is provided, it checks for a stored session to refresh the token.
     * If neither is available, it requests new client credentials.
     *
     * @param code              Authorization code provided by the caller, if available.
     * @param completedListener Listener to be notified upon completion.
     */
    private fun startAuth(code: String?, completedListener: TokenCallback.TokenListener) {
        // Only the first caller starts a request; later callers just queue, and onToken or onError
        // resolves them when the request finishes.
        val isProcessingRequest = synchronized(pendingListeners) {
            val busy = !pendingListeners.isEmpty()
            pendingListeners.add(completedListener)
            busy
        }

        if (isProcessingRequest) return

        // Attempt to acquire authorization using the provided code
        if (!code.isNullOrEmpty()) {
            authClient.requestAuthorizationCode(code, pkceParams, this, session)
            return
        }

        // Check if a stored session exists and refresh the token if expired
        val isSessionExpired = session.isExpired()
        // A code takes priority, then a refresh of an expired session, and only then client
        // credentials with the base scopes.
        if (isSessionExpired) {
            authClient.requestRefreshToken(session.refreshToken, this, session)
            return
        }

        // If no session or code is available, request new client credentials
        authClient.requestClientCredentials(this, baseScopes, session)
    }

    /**
     * Called to handle any errors that occur during the authentication or token management process.
     * Notifies the first pending listener and, if more are waiting, starts a new
     * authorization for the next one.
     *
     * @param error    the error that occurred.
     * @param authCode optional authorization code used for the next authorization.
     */
    override fun onError(error: SKZError, authCode: String?) {
        synchronized(pendingListeners) {
            // Process pending listeners to handle the error
            if (pendingListeners.isNotEmpty()) {
                // On error only the head listener is failed; the next one gets its own fresh
                // attempt, and session callbacks hear only the final error.
                pendingListeners.remove().onError(error, authCode)
                if (pendingListeners.isNotEmpty()) {
                    // Start authorization for the next listener; callbacks are not notified
                    val listener = pendingListeners.remove()
                    val waiting = ArrayList(pendingListeners)
                    pendingListeners.clear()
                    // This re-enters startAuth while the queue is empty, so the retry always
                    // starts a new request instead of only queuing.
                    startAuth(authCode, listener)
                    for (next in waiting) {
                        startAuth(authCode, next)
                    }
                    return
                }
            }
        }

        synchronized(callbacks) {
            // Notify all registered SessionCallbacks of the error
            for (callback in callbacks) {
                callback.onError(error)
            }
        }
    }

    /**
     * Called when a valid token is received.
     * Notifies all registered listeners and callbacks.
     *
     * @param token      a valid token [Token].
     * @param isRegister whether the token is for a registration process.
     */
    override fun onToken(token: Token, isRegister: Boolean) {
        try {
            // Cached responses may belong to the previous token, so they are dropped before anyone
            // is told about the new one.
            cache.evictAll()
        } catch (_: IOException) {
            // Eviction failures are ignored.
        }
        synchronized(pendingListeners) {
            // Notify all pending listeners of the received token
            while (pendingListeners.isNotEmpty()) {
                // A successful token resolves every queued listener at once, because they were all
                // waiting on the same request.
                pendingListeners.remove().onToken(token, isRegister)
            }
        }

        synchronized(callbacks) {
            // Notify all registered SessionCallbacks with the updated session
            for (callback in callbacks) {
                callback.onSessionReady(session)
            }
        }
    }

    /**
     * Adds a new callback to the list of SessionCallbacks.
     *
     * @param callback The SessionCallback to be added.
     */
    fun addCallback(callback: SessionCallback) {
        synchronized(callbacks) {
            // Add the callback if it doesn't already exist in the list
            if (!callbacks.contains(callback)) callbacks.add(callback)
        }
    }

    fun removeCallback(callback: SessionCallback) {
        synchronized(callbacks) { callbacks.remove(callback) }
    }

    @Synchronized
    fun authorize(completedListener: TokenCallback.TokenListener) {
        startAuth(null, completedListener)
    }

    fun handleRedirect(url: String) {
        // This is a prefix check, while isRedirectUri below checks the suffix, so the two can
        // disagree for the same string.
        if (!url.startsWith(configuration.redirectUrl)) return
        val code = Uri.parse(url).getQueryParameter("code") ?: return
        // Redirects from other URLs, and those with a missing or blank code, are ignored; Warden
        // itself is the listener, so the result goes to the session callbacks.
        if (code.isNotBlank()) startAuth(code, this)
    }

    fun exchangeCode(code: String, platform: String, scopes: Set<String>) {
        if (code.isNotEmpty()) {
            authClient.requestSocialLogin(code, platform, buildScopeString(scopes), this, session)
        }
    }

    fun getLoginUrl(scopes: Set<String>, authLoginType: String): String {
        // Each login URL gets a new PKCE pair, which replaces any earlier one, so only the code
        // from the latest URL can be exchanged with a matching verifier.
        pkceParams = PkceChallenge.getPkceElement()

        val uri =
            buildAuthUri(scopes).appendQueryParameter("login_type", authLoginType)

        // The challenge parameters are added only when the generated pair is valid; otherwise the
        // URL is sent without PKCE.
        if (PkceChallenge.isValid(pkceParams)) {
            uri.appendQueryParameter("code_challenge", pkceParams.codeChallenge)
            uri.appendQueryParameter(
                "code_challenge_method",
                pkceParams.codeChallengeMethod
            )
        }

        return uri.build().toString()
    }

    fun getGoogleLoginUrl(scopes: Set<String>): String {
        return buildAuthUri(scopes)
            .appendQueryParameter("login_type", "google")
            .build()
            .toString()
    }

    fun hasPkce(): Boolean {
        return PkceChallenge.isSet(pkceParams)
    }

    fun isRedirectUri(uri: String): Boolean {
        return uri.endsWith(configuration.redirectUrl)
    }

    suspend fun attemptLogin(username: String, password: String): Result<Unit, ApiException> {
        val scopes = DefaultScopes.create().allScopes
        val scopeString = buildScopeString(scopes)
        // Native login always asks for every scope, because allScopes is {"all"}.
        return when (val result = nativeAuthClient.passwordLogin(username, password, scopeString)) {
            is NativeAuthResult.TokenSuccess -> {
                // The session is updated before onToken runs, so onSessionReady callbacks see the
                // new token.
                session.setToken(result.token)
                onToken(result.token, false)
                Success(Unit)
            }
            is NativeAuthResult.ErrorResult -> {
                onError(result.error, null)
                // The first error message is copied onto message before the exception is
                // built, so the exception carries it.
                result.error.message = result.error.getFirstErrorMessage()
                Failure(ApiException.fromApiError(result.error))
            }
        }
    }

    companion object
}
