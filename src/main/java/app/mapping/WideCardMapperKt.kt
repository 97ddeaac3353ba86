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
    // Text is required and must be non-blank; its color pair is optional and may resolve to null.
    val text = cardText.text?.orNullIfBlank() ?: return null
    val subtitle = ThemedHexColor.fromHexStrings(
        light = cardText.textColor?.light,
        dark = cardText.textColor?.dark
    )

    // The background image is required, unlike the stroke and background colors below.
    val backgroundImage = UrlImage.create(attributes?.backgroundImageUrl) ?: return null

    val cardState = when {
        // Only an explicit true selects the card; false or missing means DEFAULT.
        attributes?.selected == true -> WideCardState.SELECTED
        else -> WideCardState.DEFAULT
    }

    val cardAction = action?.toAction() ?: return null

    val strokeColor = ThemedHexColor.fromHexStrings(attributes?.color, attributes?.darkColor)
    val backgroundColor =
        ThemedHexColor.fromHexStrings(
            attributes?.backgroundColor?.light,
            attributes?.backgroundColor?.dark
        )

    // A missing id becomes -1, and the count is always NoCount here.
    return WideCard(
        action = cardAction,
        id = attributes?.id ?: -1L,
        backgroundImage = backgroundImage,
        text = text,
        count = WideCard.WideCardCount.NoCount,
        state = cardState,
        backgroundColor = backgroundColor,
        strokeColor = strokeColor,
        textColor = subtitle,
        name = null,
    )
}
