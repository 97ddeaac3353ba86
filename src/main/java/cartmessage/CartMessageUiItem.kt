/*
 * Holds what the cart message card draws: its texts, a background color that is resolved per
 * system theme, and an optional graphic.
 */
package cartmessage

import vallarel.sdk.domain.entities.cart.CartMessageGraphic
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class CartMessageUiItem(
    val texts: List<ProgressiveText>,
    val backgroundColor: ThemedHexColor,
    val graphic: CartMessageGraphic?
)
