package app.ui.item

import vallarel.sdk.domain.entities.section.item.ShopCard

/**
 * One shop card as ShopCardSection draws it: the card's own fields, and [showDivider] to put a
 * divider below it (every card but the last).
 */
data class CartSummaryMapper(val card: ShopCard, val showDivider: Boolean) {
    val logo get() = card.logo
    val title get() = card.title
    val subtitle get() = card.subtitle
    val description get() = card.description
    val badge get() = card.badge
    val isInactive get() = card.isInactive
    val action get() = card.action
}
