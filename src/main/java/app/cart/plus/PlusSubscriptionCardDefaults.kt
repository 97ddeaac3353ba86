package app.cart.plus

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the plus subscription card: its promo tag badge (raised half its height above the
 * card's top edge), its ribbon and its content area.
 */
internal object PlusSubscriptionCardDefaults {
    val badgeMinHeight: Dp = 20.dp
    val badgeOffset: Dp = (-10).dp
    val ribbonMinHeight: Dp = 24.dp
    val contentMinHeight: Dp = 64.dp
}
