/*
 * Single 32 dp size that the cart coupons header icon uses for both width and height.
 */
package ui.coupons

import androidx.compose.ui.unit.dp

internal object CouponSpacing {
    val spacing = 32.dp
}
