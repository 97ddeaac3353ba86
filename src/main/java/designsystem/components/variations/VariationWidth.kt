/*
 * Fixed tile widths: Default is 108 dp, and Small is 86 dp.
 */
package designsystem.components.variations

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class VariationWidth(val width: Dp) {
    Default(108.dp),
    Small(86.dp)
}
