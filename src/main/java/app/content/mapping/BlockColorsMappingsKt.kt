/*
 * Maps a section item's color attributes onto a light and a dark BlockColors pair, wrapped in
 * ThemedBlockColors.
 */
package app.content.mapping

import vallarel.sdk.data.rest.model.RestContentSectionItemAttributes
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.ThemedBlockColors

internal fun RestContentSectionItemAttributes.toThemedBlockColors(): ThemedBlockColors? {
    // If no light pair can be built, the whole mapping yields null.
    val defaultBlockColors = BlockColors.create(
        backgroundColor = backgroundColor,
        textColor = textColor
    ) ?: return null

    val darkBlockColors = BlockColors.create(
        backgroundColor = darkBackgroundColor,
        textColor = darkTextColor
    )

    val themedBlockColors = ThemedBlockColors(
        light = defaultBlockColors,
        dark = darkBlockColors ?: defaultBlockColors
    )

    return themedBlockColors
}
