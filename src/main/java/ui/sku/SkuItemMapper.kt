/*
 * Contract for turning a SKU entity into a card item.
 */
package ui.sku

import app.ui.item.SkuListItem2
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

interface SkuItemMapper {
    fun map(sku: ContentSectionItemSku): SkuListItem2
}
