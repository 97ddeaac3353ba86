/*
 * Holds the display data for one buying option: its texts, its selection state and an optional
 * badge.
 */
package app.cart.buyingoptions

import badges.BadgeUiItem
import vallarel.sdk.domain.entities.common.ProgressiveText

data class CartBuyingOptionUiItem(
    val title: ProgressiveText,
    val description: ProgressiveText,
    val state: BuyingOptionState,
    val badge: BadgeUiItem?
)
