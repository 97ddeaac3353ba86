/*
 * Dispatches a REST section item on its type string to the matching converter; any unrecognised
 * type yields null rather than failing.
 */
package app.mapping

import api.ApiMapping
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.ContentSectionItem

@ApiMapping
public fun RestContentSectionItem.toContentSectionItem(): ContentSectionItem? {
    val item = when(type) {
        "media_items" -> toMediaItems()
        "expandable_text" -> toExpandableText()
        "badges" -> toBadges()
        else -> null
    }
    return item
}
