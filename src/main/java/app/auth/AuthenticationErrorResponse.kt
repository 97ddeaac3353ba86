package app.auth

/**
 * Response for authentication errors.
 *
 * @param code The error code.
 * @param token The token associated with the error.
 * @param userIdentifier The user identifier associated with the error.
 * @param message Optional error message.
 */
public data class AuthenticationErrorResponse(
    val code: String,
    val token: String,
    val userIdentifier: String,
    val message: String?,
)
