/*
 * Holds the default dot diameter of 4 dp, which Dot uses when given no size.
 */
package ui.dot

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object DotDefaults {
    val defaultSize : Dp = 4.dp
}
