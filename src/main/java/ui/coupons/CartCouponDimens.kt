/*
 * Groups fixed dp sizes for the cart coupon layout pieces in one internal object; every value is a
 * constant, and none is derived from another.
 */
package ui.coupons

import androidx.compose.ui.unit.dp

internal object CartCouponDimens {
    val buttonSize = 42.dp
    val padding = 20.dp
    val gap = 14.dp
    val sheetWidth = 370.dp
    val bannerHeight = 80.dp
    val itemWidth = 40.dp
    val itemHeight = 60.dp
    val closeSize = 22.dp
    val discountMinWidth = 72.dp
    val iconContainerWidth = 40.dp
    val iconContainerHeight = 40.dp
    val imageWidth = 24.dp
    val imageHeight = 24.dp
    val checkContainerSize = 20.dp
    val checkIconSize = 12.dp
}
