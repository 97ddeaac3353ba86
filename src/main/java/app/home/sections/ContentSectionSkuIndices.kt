/*
 * Scans a list of content sections for SKU items that match an id, and returns each match with its
 * section position and item position.
 */
package app.home.sections

import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionWithItems
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

/**
 * Results come in list order, by section and then by item; the result is empty if nothing matches,
 * and each repeat of the same id gets its own entry.
 */
fun List<ContentSection>.findSkuIndices(skuId: Long): List<ContentSectionSkuIndex> =
    buildList {
        this@findSkuIndices.forEachIndexed { sectionIndex, section ->
            if (section is ContentSectionWithItems) {
                // itemIndex counts every item, non-SKU ones included, so it is the position in
                // section.items and not a count of SKUs only.
                section.items.forEachIndexed { itemIndex, item ->
                    if (item is ContentSectionItemSku && item.baseObjectId == skuId) {
                        add(
                            ContentSectionSkuIndex(
                                sectionIndex = sectionIndex,
                                contentSectionSkuIndex = itemIndex,
                                contentSectionSku = item,
                            ),
                        )
                    }
                }
            }
        }
    }
