package app.content.mapping

import app.sections2.NavBoxType
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem

/**
 * Maps a section item to a NavBoxType
 */
internal fun RestContentSectionItem.toActionType(): NavBoxType? {
    // A missing attributes object, a missing pill type and any unknown value all map to null.
    return when (attributes?.pillType) {
        "orders" -> NavBoxType.ORDERS
        "buy_again" -> NavBoxType.BUY_AGAIN
        "single_action_link" -> NavBoxType.SINGLE_ACTION
        "categories" -> NavBoxType.CATEGORIES
        else -> null
    }
}
