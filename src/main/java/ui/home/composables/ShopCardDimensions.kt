package ui.home.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of a shop card in ShopCardSection.
 */
internal object ShopCardDimensions {
    val logoSize: Dp = 48.dp
}
