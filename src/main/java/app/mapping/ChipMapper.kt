/*
 * Turns one REST section item into a chip or null; each colour is built from a light hex string
 * paired with its dark counterpart.
 */
package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.filters.Chip

/**
 * Maps a chip; its label and action are required, the icons and colours are optional.
 */
fun RestContentSectionItem.toChip(): Chip? {
    val attributes = attributes ?: return null
    // A missing label or action returns null from the whole function before any Chip is built.
    return Chip(
        label = attributes.title?.toProgressiveText() ?: return null,
        action = action?.toAction() ?: return null,
        iconEnd = attributes.iconEnd?.toThemedUrlImage(),
        iconStart = attributes.iconStart?.toThemedUrlImage(),
        background = ThemedHexColor.fromHexStrings(attributes.backgroundColor, attributes.darkBackgroundColor),
        borderColor = ThemedHexColor.fromHexStrings(attributes.strokeColor, attributes.darkStrokeColor),
    )
}
