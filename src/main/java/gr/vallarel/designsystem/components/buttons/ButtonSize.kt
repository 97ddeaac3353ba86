/*
 * Ties each of three button sizes to a fixed height token; the companion getters return those same
 * singleton objects.
 */
package gr.vallarel.designsystem.components.buttons

import androidx.compose.ui.unit.Dp
import designsystem.kit.components2.SizeTokens

/**
 * Because the class is sealed, a when over ButtonSize can be exhaustive without an else branch.
 */
sealed class ButtonSize(val height: Dp) {
    data object Large : ButtonSize(SizeTokens.xLarge)
    data object Medium : ButtonSize(SizeTokens.large)
    data object Small : ButtonSize(SizeTokens.mediumLarge)

    // The same sizes under the names most callers use.
    companion object {
        val LargeSize: ButtonSize get() = Large
        val MediumSize: ButtonSize get() = Medium
        val SmallSize: ButtonSize get() = Small
    }
}
