/*
 * Fixed dimension sets for the three preview sizes. counterSize equals previewSize except for
 * Large, which uses a smaller 44.dp counter.
 */
package app.account.dashboard

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class PreviewSize(val previewSize: Dp, val previewContentSize: Dp, val previewOffset: Dp, val counterSize: Dp = previewSize) {

    data object Small : PreviewSize(32.dp, 16.dp, 22.dp)
    data object Medium : PreviewSize(40.dp, 24.dp, 25.dp)
    data object Large : PreviewSize(88.dp, 56.dp, 56.dp, 44.dp)
}
