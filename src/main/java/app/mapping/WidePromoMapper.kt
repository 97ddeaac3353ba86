/*
 * Builds a wide promo tile from a section item. It returns null unless the item has an action, a
 * non-blank title, and both a regular and a large image. The subtitle defaults to empty.
 */
package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.PromoImages
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.WidePromo

internal fun RestContentSectionItem.toWidePromo(): WidePromo? {
    // Attributes may be null here. Each use goes through a safe call, so a missing attributes
    // block fails the title check and the function returns null.
    val attrs = attributes
    return WidePromo(
        action = action?.toAction() ?: return null,
        title = attrs?.title?.text.orNullIfBlank() ?: return null,
        images = PromoImages(
            regular = UrlImage.create(attrs?.imageUrl) ?: return null,
            large = UrlImage.create(attrs?.imageLargeUrl) ?: return null,
        ),
        subtitle = attrs?.subtitle ?: "",
        colors = BlockColors.create(attrs?.textColor, attrs?.backgroundColor),
    )
}
