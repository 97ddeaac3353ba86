/*
 * Fixed button heights; only the 40 dp medium height is public.
 */
package designsystem.kit.components2

import androidx.compose.ui.unit.dp

object ButtonSizes {
    private val SmallButtonHeight = 32.dp
    val MediumButtonHeight = 40.dp
    private val LargeButtonHeight = 48.dp
}
