/*
 * Holds a 40 dp size, used as the pay button's height.
 */
package app.section

import androidx.compose.ui.unit.dp

internal object ButtonDimensions {
    val size = 40.dp
}
