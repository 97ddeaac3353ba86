/*
 * Wraps a list of detail box items in a DeliveryBoxState, or returns null when the list is empty.
 */
package app.ui.mapping

import vallarel.sdk.domain.entities.sku.buybox.DetailBoxItem

object DetailBoxMapper {
fun toSummary(items: List<DetailBoxItem>): DeliveryBoxState? {
    val detailBoxItems = if(items.isNullOrEmpty()) {
        null
    } else {
        items
    }

    return detailBoxItems?.let { DeliveryBoxState(it)}
}
}
