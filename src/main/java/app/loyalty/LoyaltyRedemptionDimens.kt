package app.loyalty

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the loyalty redemption sheet: the coins hexagon, the slider track and the redeem button.
 */
internal object LoyaltyRedemptionDimens {
    val imageHeight: Dp = 120.dp
    val sliderTrackHeight: Dp = 8.dp
    val buttonHeight: Dp = 48.dp
}
