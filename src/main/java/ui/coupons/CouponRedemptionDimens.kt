/*
 * Fixed dp sizes for the coupon redemption screen pieces, all plain constants.
 */
package ui.coupons

import androidx.compose.ui.unit.dp

internal object CouponRedemptionDimens {
    val imageHeight = 188.dp
    val iconPadding = 20.dp
    val buttonHeight = 48.dp
    val headerHeight = 56.dp
    val iconSize = 24.dp
}
