/*
 * Builds a DashboardItem from a REST content section item, pairing light and dark variants of
 * images, colors and icons into themed values. An action, both image URLs and both parseable
 * colors are mandatory. Optional parts such as icon, badge and text fall back to null.
 */
package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.account.DashboardItem
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * The `return null` calls inside the inline run blocks exit this function. A missing action,
 * either image URL or either color therefore yields no item at all, even though attributes are
 * otherwise read with safe calls.
 */
fun RestContentSectionItem.toDashboardItem(): DashboardItem? =
    DashboardItem(
        action = action?.toAction() ?: return null,
        image = run {
            val lightUrl = UrlImage.create(attributes?.lightImageUrl) ?: return null
            val darkUrl = UrlImage.create(attributes?.darkImageUrl) ?: return null
            ThemedUrlImage(lightUrl, darkUrl)
        },
        text = run {
            // Text and both background colors must be present together; if either is absent,
            // garneBex is null but the item survives.
            val text = attributes?.text?.text.orNullIfBlank()
            val color = ThemedHexColor.fromHexStrings(attributes?.lightBackgroundColor, attributes?.darkBackgroundColor)
            if (text == null || color == null) null
            else GarneBex(text, color)
        },
        backgroundColor = run {
            val lightColor = HexColor.parse(attributes?.lightColor) ?: return null
            val darkColor = HexColor.parse(attributes?.darkColor) ?: return null
            ThemedHexColor(lightColor, darkColor)
        },
        label = attributes?.subtitle?.orNullIfBlank(),
        icon = run {
            // Unlike the image, a missing icon variant does not drop the item; the icon is kept
            // only when both the light and dark URLs give a UrlImage.
            val lightIcon = UrlImage.create(attributes?.lightIconUrl)
            val darkIcon = UrlImage.create(attributes?.darkIconUrl)
            if (lightIcon == null || darkIcon == null) null
            else ThemedUrlImage(lightIcon, darkIcon)
        },
        isHighlighted = attributes?.highlighted ?: false,
        subtitle = attributes?.label?.toProgressiveText() as? GarneBex,
        itemsPreview = attributes?.itemsPreview?.toItemsPreview(),
        badge = attributes?.badge?.toThemedBadge(),
        progressiveText = attributes?.description?.toProgressiveText()
    )

/**
 * Object form of [toDashboardItem] for the section mappers that call it by name.
 */
object DashboardItemMapper {
    fun toDashboardItem(item: RestContentSectionItem): DashboardItem? = item.toDashboardItem()
}
