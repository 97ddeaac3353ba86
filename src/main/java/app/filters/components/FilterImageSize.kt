/*
 * Shared 188.dp height cap for image filter cards.
 */
package app.filters.components

import androidx.compose.ui.unit.dp

object FilterImageSize {
    val size = 188.dp
}
