package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.section.item.QuickFilter

/**
 * Maps a quick filter chip. Action, title and the background and border colours (light and dark)
 * are required; a missing id becomes -1, the icons and the border animation are optional.
 */
fun RestContentSectionItem.toQuickFilter(): QuickFilter? {
    val attributes = attributes ?: return null
    return QuickFilter(
        action = action?.toAction() ?: return null,
        baseObjectId = attributes.id ?: -1L,
        title = attributes.title?.toProgressiveText() as? GarneBex ?: return null,
        backgroundColor = ThemedHexColor.fromHexStrings(attributes.backgroundColor, attributes.darkBackgroundColor)
            ?: return null,
        borderColor = ThemedHexColor.fromHexStrings(attributes.strokeColor, attributes.darkStrokeColor) ?: return null,
        leadingIcon = attributes.iconStart?.toThemedUrlImage(),
        trailingIcon = attributes.iconEnd?.toThemedUrlImage(),
        animation = attributes.animation?.toRotateGradientBorder(),
        isTransitionTarget = attributes.isTransitionTarget ?: false,
    )
}
