/*
 * Builds a nav box item from a REST section item. It returns null when the title text, text
 * colour, light image, background colour or nav box type cannot be resolved. A single-action box
 * needs a mapped action, while other types carry extras built from the title, CTA text, nested
 * items and promo.
 */
package app.mapping

import app.content.mapping.toActionType
import app.domain.util.orNullIfBlank
import app.sections2.toContentSectionItems
import app.sections2.NavBoxType
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.NavBoxExtras
import vallarel.sdk.domain.entities.section.item.NavBoxItem
import vallarel.sdk.data.rest.model.toCampaignTracking

/** Maps [RestContentSectionItem] to [NavBoxItem] */
internal fun RestContentSectionItem.toNavBoxItem(): NavBoxItem? {
    val itemAction = action?.toAction()

    // A blank or missing title ends the mapping here, before any image or colour work.
    val actionLabel = attributes?.title?.text.orNullIfBlank() ?: return null
    val title = GarneBex(
        text = actionLabel,
        color = ThemedHexColor
            .fromHexStrings(light = attributes?.textColor, dark = attributes?.darkTextColor)
            ?: return null,
    )

    val img = UrlImage.create(attributes?.imageUrl) ?: return null
    // The dark image falls back to the light one, so only the light URL is required.
    val imgDark = UrlImage.create(attributes?.darkImageUrl) ?: img
    val image = ThemedUrlImage(img, imgDark)

    val color = ThemedHexColor
        .fromHexStrings(light = attributes?.lightColor, dark = attributes?.darkColor)
        ?: return null

    val campaignTracking = attributes?.tracking?.toCampaignTracking()

    val navBoxType = toActionType()
    // An unknown type is rejected. So is a SINGLE_ACTION box whose action failed to map; for
    // example, a null action with SINGLE_ACTION returns null.
    if (navBoxType == null ||
        navBoxType == NavBoxType.SINGLE_ACTION && itemAction == null
    ) {
        return null
    }

    val items = navBoxType.toContentSectionItems(attributes?.items)

    val extras = NavBoxExtras.create(
        title = attributes?.title?.text,
        ctaText = action?.title,
        items = items,
        promo = attributes?.promo,
    )

    // The single-action form wins even if extras exist; otherwise extras are used, and null extras
    // drop the item.
    return if (itemAction != null && navBoxType == NavBoxType.SINGLE_ACTION) {
        NavBoxItem(
            action = itemAction,
            title = title,
            imageUrl = image,
            bgColor = color,
            campaignTracking = campaignTracking,
        )
    } else if (extras != null) {
        NavBoxItem(
            extras = extras,
            navBoxType = navBoxType,
            title = title,
            imageUrl = image,
            bgColor = color,
            campaignTracking = campaignTracking,
        )
    } else {
        null
    }
}
