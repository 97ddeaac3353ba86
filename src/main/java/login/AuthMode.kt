package login

/**
 * Selects between the login and register flows; no other values exist.
 */
enum class AuthMode {
    Login,
    Register
}
