/*
 * Names the login kinds that AuthService.getLoginUrl takes to choose the login URL it returns.
 */
package api

enum class LoginType {
    VALLAREL,
    APPLE,
    GOOGLE_LEGACY,
}
