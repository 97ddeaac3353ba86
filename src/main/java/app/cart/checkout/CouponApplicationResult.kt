/*
 * Carries a coupon result's message, with an optional action and extras that both default to null.
 */
package app.cart.checkout

import vallarel.sdk.action.Action

data class CouponApplicationResult(
    val message: String,
    val action: Action? = null,
    val extras: CouponMessageExtras? = null
)
