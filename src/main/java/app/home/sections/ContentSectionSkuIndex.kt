/*
 * Records where a SKU item sits: its section's position and its position among that section's
 * items.
 */
package app.home.sections

import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

data class ContentSectionSkuIndex(
    val sectionIndex: Int,
    val contentSectionSkuIndex: Int,
    val contentSectionSku: ContentSectionItemSku,
)
