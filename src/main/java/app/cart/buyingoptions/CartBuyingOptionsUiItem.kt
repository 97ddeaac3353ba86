/*
 * Groups the mapped buying option items under an optional section title.
 */
package app.cart.buyingoptions

import vallarel.sdk.domain.entities.common.ProgressiveText

data class CartBuyingOptionsUiItem(
    val items: List<CartBuyingOptionUiItem>,
    val title: ProgressiveText?
)
