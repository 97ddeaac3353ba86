/*
 * Pairs a required primary badge part with an optional secondary one.
 */
package badges

data class BadgeUiItem(
    val primaryPart: BadgePartUiItem,
    val secondaryPart: BadgePartUiItem? = null
)
