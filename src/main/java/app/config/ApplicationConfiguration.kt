package app.config

import app.nav.BottomTabReplacement
import vallarel.sdk.domain.entities.config.Currency

/**
 * The application configuration the server sends: the currency and the bottom tabs that replace
 * the default ones.
 */
data class ApplicationConfiguration(
    val currency: Currency,
    val replacementBottomTabs: List<BottomTabReplacement>?,
) {
    companion object {
        /** The bottom navigation has five tabs; a replacement names one of them by position. */
        fun bottomTabIndexRange(): IntRange = 0..4
    }
}
