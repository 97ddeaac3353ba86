/*
 * Builds a wide card from a REST item, returning null when the text block, non-blank text, image
 * or mapped action is missing. Colours for text, border and background are optional and are passed
 * through as resolved, possibly null.
 */
package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.listing.WideCard
import vallarel.sdk.domain.entities.listing.WideCardState
import vallarel.sdk.domain.entities.media.UrlImage

/** Maps a [RestContentSectionItem] to a [WideCard] domain object */
internal fun RestContentSectionItem.toWideCard(): WideCard? {
    val cardText = attributes?.text ?: return null
    val text = cardText.text?.orNullIfBlank() ?: return null
    // Resolves the card's text colour from the light and dark values; the result may be null.
    val subtitle = ThemedHexColor.fromHexStrings(
        light = cardText.textColor?.light,
        dark = cardText.textColor?.dark
    )

    val backgroundImage = UrlImage.create(attributes?.imageUrl) ?: return null

    // Only an explicit true selects the card; false or null leaves it DEFAULT.
    val cardState = when {
        attributes?.selected == true -> WideCardState.SELECTED
        else -> WideCardState.DEFAULT
    }

    val cardAction = action?.toAction() ?: return null

    val strokeColor = ThemedHexColor.fromHexStrings(attributes?.strokeColor, attributes?.darkStrokeColor)
    val backgroundColor =
        ThemedHexColor.fromHexStrings(
            attributes?.backgroundColor,
            attributes?.darkBackgroundColor
        )

    // A missing id becomes -1, and every card is built with no count.
    return WideCard(
        action = cardAction,
        baseObjectId = attributes?.id ?: -1L,
        image = backgroundImage,
        title = text,
        count = WideCard.WideCardCount.NoCount,
        state = cardState,
        backgroundColor = backgroundColor,
        borderColor = strokeColor,
        textColor = subtitle,
    )
}
