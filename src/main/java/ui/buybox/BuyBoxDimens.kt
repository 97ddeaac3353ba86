package ui.buybox

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Values come from dp and sp: the price's font size and the installments chevron's size.
 */
internal object BuyBoxDimens {
    val chevronSize = 24.dp
    val priceFontSize = 40.sp
}
