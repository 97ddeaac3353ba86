/*
 * Holds the fixed image size and corner spacing for wide cards.
 */
package app.ui.widecards

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object WideCardDimens {
    val imageSize: Dp = 78.dp
    val spacing: Dp = 8.dp
}
