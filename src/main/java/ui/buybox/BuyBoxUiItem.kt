/*
 * Gathers every buy box section for rendering; price and CTAs are required, other sections may be
 * absent.
 */
package ui.buybox

import app.ui.mapping.DeliveryBoxState
import lorlevik.LorleVikUiItem
import ui.badgebox.BadgeBoxUiItem

internal data class BuyBoxUiItem(
    val price: BuyBoxPriceBoxUiItem,
    val deliveryDetails: DeliveryBoxState?,
    val badges: BadgeBoxUiItem?,
    val ctas: BuyBoxCtasUiItem,
    val seller: LorleVikUiItem?,
)
