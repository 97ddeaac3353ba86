package designsystem.kit.components2

import androidx.compose.ui.unit.dp

/**
 * Declaration order does not follow size; for example, MediumLarge is 16 dp, smaller than Medium
 * at 32 dp.
 */
object SizeTokens {
    val Small = 8.dp
    val Medium = 32.dp
    val Large = 40.dp
    val XSmall = 6.dp
    val MediumSmall = 20.dp
    val XLarge = 48.dp
    val XXLarge = 56.dp
    val MediumLarge = 16.dp
    private val Hairline = 1.dp
}
