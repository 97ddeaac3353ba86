/*
 * Stores an order pickup section as its id, a numeric type and its title text. It rebuilds the
 * section around a list of orders that the caller supplies.
 */
package app.pickup

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.section.AllContentSectionItems
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionOrderPickup
import vallarel.sdk.domain.entities.section.item.PickupOrder

class PickupSection(
    val id: String,
    val type: Int,
    val title: String,
) {
    /**
     * The type is always 1 here, since the argument is an order pickup section, and a missing
     * title is stored as an empty string.
     */
    constructor(orderPickup: ContentSectionOrderPickup) : this(
        id = orderPickup.id,
        type = sectionTypeOf(orderPickup),
        title = orderPickup.title?.text?.value.orEmpty(),
    )

    /**
     * The stored type is not consulted, and a blank title comes back as no title.
     */
    internal fun toContentSection(items: List<PickupOrder>): ContentSection =
        ContentSectionOrderPickup(
            id = id,
            items = AllContentSectionItems(items),
            title = title.orNullIfBlank()?.let(::JustText),
        )
}
