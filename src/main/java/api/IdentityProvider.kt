/*
 * Names the two identity providers, GOOGLE and FACEBOOK, as enum constants.
 */
package api

enum class IdentityProvider {
    GOOGLE,
    FACEBOOK;
}
