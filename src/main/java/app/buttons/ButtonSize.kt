package app.buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Height of an action button, and of the box that centres its content. */
enum class ButtonSize(val height: Dp, val contentHeight: Dp) {
    Small(36.dp, 24.dp),
}
