package uimodel

import app.ui.item.CartSummaryMapper
import vallarel.sdk.domain.entities.section.item.ShopCard

/**
 * The card as drawn, with a divider below it when [showDivider].
 */
fun ShopCard.toShopCardItem(showDivider: Boolean): CartSummaryMapper = CartSummaryMapper(this, showDivider)
