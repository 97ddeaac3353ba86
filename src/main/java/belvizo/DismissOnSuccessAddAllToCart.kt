/*
 * Success effect with the button action's parent and the cart item total, both nullable.
 */
package belvizo

import vallarel.sdk.action.Action

data class DismissOnSuccessAddAllToCart(
    val action: Action?,
    val totalItemsCount: Int?,
) : BelviZoEffect
