/*
 * Converts a section item into a promo banner section, building one banner item per entry in the
 * attributes' item list. Entries without attributes or a non-blank title are skipped. The whole
 * section maps to null when attributes are missing, when no entries survive, or when the block
 * colors or the dismissible flag are absent.
 */
package app.mapping

import app.content.mapping.toThemedBlockColors
import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.PromoBanner
import vallarel.sdk.domain.entities.common.PromoBannerButton
import vallarel.sdk.domain.entities.common.PromoBannerItem
import vallarel.sdk.domain.entities.common.PromoBannerSectionItem
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage

internal fun RestContentSectionItem.toPromoBannerSectionItem(): PromoBannerSectionItem? {
    val attrs = attributes ?: return null
    val items = attrs.items
        ?.mapNotNull { item ->
            val itemAttrs = item?.attributes ?: return@mapNotNull null
            // The dark icon falls back to the light image. No icon is set when the light URL
            // yields no image.
            PromoBannerItem(
                text = itemAttrs.title?.text.orNullIfBlank() ?: return@mapNotNull null,
                subText = itemAttrs.subtitle.orNullIfBlank(),
                icon = UrlImage.create(itemAttrs.imageUrl)?.let { light ->
                    ThemedUrlImage(
                        light = light,
                        dark = UrlImage.create(itemAttrs.darkImageUrl) ?: light,
                    )
                },
                button = PromoBannerButton.create(
                    item.action?.toAction(),
                    item.action?.title,
                ),
            )
        }
        .orEmpty()
    if (items.isEmpty()) return null

    // The banner's action comes from the section item itself rather than from its attributes, and
    // it may be null without dropping the banner.
    return PromoBannerSectionItem(
        promoBanner = PromoBanner(
            items = items,
            colors = attrs.toThemedBlockColors() ?: return null,
            isDismissible = attrs.dismissible ?: return null,
            action = action?.toAction(),
        ),
    )
}

/**
 * Object form of [toPromoBannerSectionItem] for the section mappers that call it by name.
 */
internal object PromoBannerMapper {
    fun toPromoBannerSectionItem(item: RestContentSectionItem): PromoBannerSectionItem? = item.toPromoBannerSectionItem()
}
