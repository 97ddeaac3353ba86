/*
 * Defines fixed dp spacing values; only spacingStart, spacingTop and spacingBottom, each 4 dp, can
 * be read outside the object.
 */
package ui.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object SpacingTokens {
    private val spacingXs: Dp = 4.0.dp
    private val spacingXxs = 3.0.dp
    private val avatarSize = 40.0.dp
    val spacingStart = 4.0.dp
    private val iconSpacing = 20.0.dp
    val spacingTop = 4.0.dp
    private val zeroInset = 0.0.dp
    val spacingBottom = 4.0.dp
    private val spacingEnd = 4.0.dp
    private val cornerRadius = 10.0.dp
}
