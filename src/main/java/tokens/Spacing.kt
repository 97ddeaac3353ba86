/*
 * Holds three fixed spacing steps, in dp, from extraSmall to medium.
 */
package tokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Spacing {
    val extraSmall: Dp = 1.dp
    val small: Dp = 2.dp
    val medium: Dp = 4.dp
}
