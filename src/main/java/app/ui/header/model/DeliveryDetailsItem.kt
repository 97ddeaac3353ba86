package app.ui.header.model

import groceries.header.model.HeaderItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * The delivery details section: one row per part, each tappable when it has an action.
 */
data class DeliveryDetailsItem(
    val rows: List<Row>,
    val isCentered: Boolean,
) : HeaderItem {
    data class Row(
        val title: String,
        val icon: ThemedUrlImage,
        val action: Action?,
    )
}
