/*
 * Display data built from a Badge: text, icon link and three Compose colors.
 */
package app.ui.mapping

import androidx.compose.ui.graphics.Color as Color2

internal data class WavyShapeUiItem(
    val text: String,
    val icon: String,
    val backgroundColor: Color2,
    val waveColor: Color2,
    val textColor: Color2
)
