/*
 * Sealed failure details; the Jwt case holds code, token and user identifier.
 */
package auth

sealed class AuthError {
    data class Jwt(
        val code: ErrorCode,
        val token: String,
        val userIdentifier: String,
        val message: String?
    ) : AuthError()
}
