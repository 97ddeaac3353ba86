package app.buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of ActionButton: the button's height and the height its content box is centred in.
 */
enum class ButtonSize(val height: Dp, val contentHeight: Dp) {
    Small(32.dp, 20.dp),
    Medium(40.dp, 24.dp),
}
