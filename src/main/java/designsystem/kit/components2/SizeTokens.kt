/*
 * Named dp size scale from xSmall at 6 dp to XXLarge at 56 dp, plus a private 1 dp Hairline.
 */
package designsystem.kit.components2

import androidx.compose.ui.unit.dp

object SizeTokens {
    val Small = 8.dp
    val medium = 32.dp
    val large = 40.dp
    val xSmall = 6.dp
    val mediumSmall = 20.dp
    val xLarge = 48.dp
    val XXLarge = 56.dp
    val mediumLarge = 16.dp
    private val Hairline = 1.dp
}
