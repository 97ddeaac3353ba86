package app.ui.mapping

import vallarel.sdk.domain.entities.sku.buybox.DetailBoxItem
import util.isNullOrEmpty

/**
 * Returns null for an empty list so callers get no delivery box instead of an empty one.
 */
fun List<DetailBoxItem>.toSummary(): DeliveryBoxState? {
    val detailBoxItems = if(isNullOrEmpty()) {
        null
    } else {
        this
    }

    return detailBoxItems?.let { DeliveryBoxState(it)}
}
