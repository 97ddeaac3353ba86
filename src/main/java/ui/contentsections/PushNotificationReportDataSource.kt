package ui.contentsections

import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku

/**
 * A listing SKU cell was tapped: [sku] is the variant the cell showed. Also sent when the image
 * gallery of the cell is tapped.
 */
data class PushNotificationReportDataSource(val sku: ContentSectionItemListingSku) : ListingAction
