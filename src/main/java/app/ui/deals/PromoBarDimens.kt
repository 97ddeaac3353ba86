package app.ui.deals

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the floating promo bar: its leading image and its trailing icon or close button.
 */
internal object PromoBarDimens {
    val imageSize: Dp = 40.dp
    val actionSize: Dp = 24.dp
}
