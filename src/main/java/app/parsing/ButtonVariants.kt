/*
 * Maps a variant name to a ColorVariant by exact, case-sensitive match.
 */
package app.parsing

import app.domain.util.ColorVariant

object ButtonVariants {
    /**
     * Any unlisted value, including null, falls back to PRIMARY, so "Danger" yields PRIMARY rather
     * than DANGER.
     */
    fun parseVariant(value: String?): ColorVariant =
        when (value) {
            "primary" -> ColorVariant.PRIMARY
            "secondary" -> ColorVariant.SECONDARY
            "tertiary" -> ColorVariant.TERTIARY
            "danger" -> ColorVariant.DANGER
            "accent" -> ColorVariant.ACCENT
            "plus" -> ColorVariant.PLUS
            "skoop" -> ColorVariant.SKOOP
            "marketplace" -> ColorVariant.MARKETPLACE
            else -> ColorVariant.PRIMARY
        }
}
