package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.PromoImages
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.WidePromo

/**
 * Returns null when the action, a non-blank title, or either image cannot be built. The subtitle
 * is the only optional text and defaults to an empty string.
 */
internal fun RestContentSectionItem.toWidePromo(): WidePromo? {
    val attrs = attributes
    // Each `?: return null` inside the constructor arguments abandons the whole promo, not just
    // that field.
    return WidePromo(
        action = action?.toAction() ?: return null,
        title = attrs?.title?.orNullIfBlank() ?: return null,
        images = PromoImages(
            main = UrlImage.create(attrs?.mainImageUrl) ?: return null,
            secondary = UrlImage.create(attrs?.secondaryImageUrl) ?: return null,
        ),
        subtitle = attrs?.subtitle ?: "",
        colors = BlockColors.create(attrs?.textColor, attrs?.backgroundColor),
    )
}
