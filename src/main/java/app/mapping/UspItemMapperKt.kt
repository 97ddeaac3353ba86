package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.USPItem

/**
 * Maps a REST USP item to a [USPItem] domain object.
 *
 * A non-blank name is required; the image is optional.
 */
internal fun RestContentSectionItem.toUspItem(): USPItem? {
    // Compute the image ratio
    val ratio = attributes?.imageRatio
        ?.let { Ratio(it.toDouble()) }

    // Process the image assets of the card
    val img = UrlImage.create(attributes?.imageUrl, ratio)?.let { lightImg ->
        val darkImg = UrlImage.create(attributes?.darkImageUrl, ratio) ?: lightImg
        // A missing dark URL falls back to the light image, so the themed image is built only when
        // a light URL exists.
        ThemedUrlImage(light = lightImg, dark = darkImg)
    }

    // Get the item's text
    val text = attributes?.name?.orNullIfBlank()

    // The name is the only required field; a null or blank name drops the whole item even if an
    // image and action exist.
    if (text != null) {
        return USPItem(
            action = action?.toAction(),
            label = text,
            icon = img
        )
    }
    return null
}
