package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.section.SectionOrderPreviewItem
import vallarel.sdk.router.RouteKey

/**
 * Maps an order preview item. Route, colours, title, icon and at least one preview frame are
 * required; frames that do not convert are skipped and the text is optional.
 */
fun RestContentSectionItem.toSectionOrderPreviewItem(): SectionOrderPreviewItem? {
    val attributes = attributes ?: return null
    return SectionOrderPreviewItem(
        routeKey = action?.toAction() as? RouteKey ?: return null,
        themedBg = ThemedHexColor.fromHexStrings(attributes.backgroundColor, attributes.darkBackgroundColor)
            ?: return null,
        themedBorderColor = ThemedHexColor.fromHexStrings(attributes.strokeColor, attributes.darkStrokeColor)
            ?: return null,
        title = attributes.title?.toProgressiveText() as? GarneBex ?: return null,
        text = attributes.text?.toProgressiveText() as? GarneBex,
        secondaryIcon = attributes.icon?.toThemedUrlImage() ?: return null,
        ordersPreviewFrame = attributes.orderItemsPreview
            ?.mapNotNull { it?.toOrderPreviewFrame() }
            ?.takeIf { it.isNotEmpty() } ?: return null,
    )
}
