/*
 * Enumerates three landing kinds: screen, deep linking and rich landing.
 */
package app.inappmessage

enum class LandingType {
    SCREEN,
    DEEP_LINKING,
    RICH_LANDING,
}
