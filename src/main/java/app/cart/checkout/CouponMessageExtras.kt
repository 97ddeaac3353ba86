/*
 * Groups an optional action and its text with a coupon's cart messages list, which cannot be null.
 */
package app.cart.checkout

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString

data class CouponMessageExtras(
    val actionText: String?,
    val action: Action?,
    val cartMessages: List<NonBlankString>
)
