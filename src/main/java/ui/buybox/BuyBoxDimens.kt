package ui.buybox

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Values come from dp and sp; the object is private, so only this file can reach them.
 */
private object BuyBoxDimens {
    val spacing = 24.dp
    val animationDuration = 40.sp
}
