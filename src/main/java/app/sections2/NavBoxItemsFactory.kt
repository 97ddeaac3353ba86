/*
 * Turns REST section items into domain items according to the nav box type. Categories become
 * vertical pills, orders become recent orders, and buy-again entries become SKU items with the
 * line layout.
 */
package app.sections2

import app.mapping.ContentSectionItemSkuMapper
import app.mapping.toRecentOrder
import app.mapping.toVerticalPill
import app.ui.style.ContentSectionLayout
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.ContentSectionItem

fun NavBoxType.toContentSectionItems(
    items: List<RestContentSectionItem?>?
): List<ContentSectionItem>? {
    // A null list gives null, and entries that are null or that the mapper turns into null are
    // dropped.
    return items?.mapNotNull { restContentSectionItem ->
        when (this) {
            NavBoxType.CATEGORIES -> {
                restContentSectionItem?.toVerticalPill()
            }
            NavBoxType.ORDERS -> {
                restContentSectionItem?.toRecentOrder()
            }
            NavBoxType.BUY_AGAIN -> {
                restContentSectionItem?.let {
                    ContentSectionItemSkuMapper.toContentSectionItemSku(
                        restContentSectionItem,
                        ContentSectionLayout.LINE
                    )
                }
            }
            // Single-action boxes map every entry to null, so any non-null input gives an empty
            // list.
            NavBoxType.SINGLE_ACTION -> {
                null
            }
        }
    }
}
