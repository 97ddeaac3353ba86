package app.ui.mapping

import vallarel.sdk.domain.entities.sku.buybox.DetailBoxItem

/** The rows of a delivery details box (a buy box's or product box's), in the order given. */
data class DeliveryBoxState(val items: List<DetailBoxItem>)
