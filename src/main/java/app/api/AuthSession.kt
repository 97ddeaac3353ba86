package app.api

import vallarel.sdk.data.rest.model.Token

class AuthSession(
    private val storage: SessionStorage,
    private val validator: SessionValidator
) {
    /**
     * Loaded once at construction. Later changes go through setToken, which also persists them.
     */
    private var token: Token = storage.getToken()
    private var sessionKey: String = storage.getHmac()
    val accessToken: String?
        get() = token.accessToken?.takeIf { !it.isBlank() }
    val refreshToken: String?
        get() = token.refreshToken?.takeIf { !it.isBlank() }

    /**
     * Must run after token and sessionKey are loaded, since a new key clears the token.
     */
    init {
        validateSession()
    }

    fun clearToken() {
        setToken(null)
    }

    fun isExpired(): Boolean = token.hasValidRefreshToken()

    /**
     * True only when the stored access token has non-blank text.
     */
    fun hasAccessToken(): Boolean = accessToken.isNullOrBlank().not()

    /**
     * A user is logged in while the session holds a user's token, which comes with a refresh token; the app's own
     * (client credentials) token has none.
     */
    fun isLoggedIn(): Boolean = isExpired()

    /**
     * A null token is stored as an empty Token, so token is never null.
     */
    fun setToken(newToken: Token?) {
        token = newToken.orEmptyToken()
        storage.saveToken(token)
    }

    // A changed client key invalidates the stored token.
    private fun validateSession() {
        val sessionKeyResult = validator.verifySessionKey(sessionKey)
        when (sessionKeyResult) {
            is SessionKeyResult.Valid -> {
            }
            is SessionKeyResult.NewKey -> {
                // The new key is stored before the token is cleared, so the next start sees a
                // matching key.
                sessionKey = sessionKeyResult.sessionKey
                storage.saveHmac(sessionKey)
                clearToken()
            }
        }
    }

    private fun Token?.orEmptyToken() = this ?: Token()
}
