/*
 * Converts SDK section and item entities into SuborderUiItem, so content sections, pickup orders
 * and recent deliveries all end up in one UI type. The header, timeline and footer mappers feed
 * the content section mapper. The pickup and delivery mappers build their headers directly, with
 * no timeline and no footer. Buttons come from the source unchanged, except for pickup orders,
 * whose buttons are built here.
 */
package ui.suborder

import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import vallarel.sdk.action.OpenLocker
import vallarel.sdk.action.SharePickupOrder
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.section.ContentSectionSubOrder
import vallarel.sdk.domain.entities.section.SubOrderPreviewFooter
import vallarel.sdk.domain.entities.section.SubOrderPreviewHeader
import vallarel.sdk.domain.entities.section.SubOrderPreviewHeaderTimeLine
import vallarel.sdk.domain.entities.section.item.PickupOrder
import vallarel.sdk.domain.entities.section.item.RecentDelivery
import vallarel.sdk.domain.entities.section.item.RecentDeliveryItemsPreview

/**
 * Keeps only each footer item's text, in the same order.
 */
fun SubOrderPreviewFooter.toFooterUiItem(): SuborderFooter {
    val texts = items.map { it.text }
    return SuborderFooter(texts = texts)
}

fun SubOrderPreviewHeaderTimeLine.toTimelineUiItem() = SuborderTimeline(steps)

/**
 * The timeline stays null when the source header has none.
 */
fun SubOrderPreviewHeader.toHeaderUiItem(): SuborderHeaderUiItem {
    return SuborderHeaderUiItem(
        statusIcon = statusIcon,
        texts = items.map { it.text },
        timeline = timeline?.toTimelineUiItem()
    )

}

/**
 * Item previews and CTAs pass through unchanged; only the header and footer are converted.
 */
fun ContentSectionSubOrder.toSuborderUiItem(): SuborderUiItem {
    return SuborderUiItem(
        header = header.toHeaderUiItem(),
        itemPreviews = itemPreviews,
        footer = footer?.toFooterUiItem(),
        ctas = ctas
    )
}

/**
 * Always yields at least one CTA, the locker button, whose action carries this whole order.
 */
fun PickupOrder.pickupOrderToUiItem() = SuborderUiItem(
    header = SuborderHeaderUiItem(
        statusIcon = image,
        texts = progressiveTexts,
        timeline = null
    ),
    itemPreviews = itemsPreview,
    footer = null,
    ctas = buildList {
        add(
            GarneBexButton(
                kind = ButtonStyle.FILLED,
                role = ColorVariant.SECONDARY,
                state = ThemedButtonState.Enabled(
                    action = OpenLocker(order = this@pickupOrderToUiItem)
                ),
                text = NonBlankString(ctaLabel)
            )
        )
        // A second, tertiary share button is added only when the order is ready and has a status
        // label; for example, isReady true with a null label gives just one button.
        if (isReady && statusLabel != null) {
            add(
                GarneBexButton(
                    kind = ButtonStyle.FILLED,
                    role = ColorVariant.TERTIARY,
                    state = ThemedButtonState.Enabled(
                        action = SharePickupOrder(
                            orderId = fromTime,
                            shipmentId = toTime
                        )
                    ),
                    text = NonBlankString(statusLabel!!)
                )
            )
        }
    }
)

/**
 * Uses only the first entry's previews, so itemsPreview must not be empty. A button that is null
 * or not a GarneBexButton leaves ctas empty.
 */
fun RecentDelivery.recentDeliveryToUiItem() = SuborderUiItem(
    header = SuborderHeaderUiItem(
        statusIcon = this.icon,
        texts = texts,
        timeline = null
    ),
    itemPreviews = itemsPreview[0].itemsPreview,
    footer = null,
    ctas = listOfNotNull((button as? GarneBexButton))
)
