/*
 * Two-value choice between the login and registration tabs.
 */
package login

enum class LoginTab {
    Login,
    Register
}
