/*
 * Holds the fixed spacing value for the options UI.
 */
package gr.vallarel.ui.options

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object OptionsDimens {
    val spacing: Dp = 40.dp
}
