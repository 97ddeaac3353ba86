/*
 * Maps a section item to a recent order. It returns null unless an order state, an action and a
 * non-blank first item name can all be built.
 */
package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.toOrderTagInfo
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.item.OrderState
import vallarel.sdk.domain.entities.section.item.RecentOrder

public fun RestContentSectionItem.toRecentOrder(): RecentOrder? {
    val orderState = OrderState.create(
        description = attributes?.description?.text,
        completedSteps = attributes?.completedSteps,
        totalSteps = attributes?.totalSteps
    ) ?: return null

    // Negative or missing quantities become 0, and the stored value is that plus one. A reported 2
    // yields 3, while -4 or none yields 1.
    val quantity = attributes?.quantity?.let { if (it < 0) null else it } ?: 0

    val orderTagInfo = attributes
        ?.message
        ?.let {
            it.toOrderTagInfo()
        }

    return RecentOrder(
        action = action?.toAction() ?: return null,
        nameOfFirstLine = attributes?.firstItemName.orNullIfBlank() ?: return null,
        state = orderState,
        quantity = quantity + 1,
        subtitle = attributes?.subtitle,
        tagInfo = orderTagInfo,
        caption = attributes?.infoText?.text
    )
}
