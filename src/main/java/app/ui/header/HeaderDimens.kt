package app.ui.header

import androidx.compose.ui.unit.dp

/**
 * Private, so only this file can read these values.
 */
private object HeaderDimens {
    val contentPadding = 32.dp
}
