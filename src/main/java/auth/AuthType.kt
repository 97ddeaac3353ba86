/*
 * Authentication scheme tag used by AuthenticationError; JWT is the only value.
 */
package auth

enum class AuthType {
    JWT
}
