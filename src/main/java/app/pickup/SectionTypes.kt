/*
 * Maps a content section to a stored type code: 1 for an order pickup section and 0 for every
 * other kind of section.
 */
package app.pickup

import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionOrderPickup

/** Type code of an order pickup section. */
private const val SECTION_TYPE_ORDER_PICKUP = 1

internal fun sectionTypeOf(section: ContentSection): Int = section.typeCode()

private fun ContentSection.typeCode(): Int = when (this) {
    is ContentSectionOrderPickup -> SECTION_TYPE_ORDER_PICKUP
    else -> 0
}
