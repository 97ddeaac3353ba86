package favorite.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The favourite button's side.
 */
enum class ButtonSize(val size: Dp) {
    Small(32.dp),
}
