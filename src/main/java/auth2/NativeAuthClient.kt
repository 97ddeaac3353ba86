package auth2

/**
 * Implementations report failures as an ErrorResult value instead of throwing, so callers only
 * have to branch on the result type.
 */
internal interface NativeAuthClient {
    /**
     * Performs OAuth2 password grant (ROPC) login with the given credentials.
     *
     * @param username the user's login name
     * @param password the user's password
     * @param scopes space-delimited scope string (e.g. "public user_reviews")
     * @return [NativeAuthResult.TokenSuccess] with the obtained token,
     *         or [NativeAuthResult.ErrorResult] with a typed [SKZError]
     */
    suspend fun passwordLogin(
        username: String,
        password: String,
        scopes: String
    ): NativeAuthResult
}
