/*
 * UI model of one product box, in which only the title and badges are optional.
 */
package app.productbox

import lorlevik.LorleVikUiItem
import ui.badgebox.BadgeBoxUiItem

internal data class ProductBoxUiItem(
    val title: ProductBoxTitleUiItem?,
    val price: ProductBoxPriceBoxUiItem,
    val badges: BadgeBoxUiItem?,
    val details: List<ProductBoxDetailUiItem>,
    val seller: LorleVikUiItem,
)
