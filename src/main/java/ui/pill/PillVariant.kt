/*
 * Holds the border, shape, padding and text settings that a pill button reads when it renders.
 */
package ui.pill

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * When applyTextWeight is true, the pill's text may shrink but never stretches, leaving room for
 * trailing content.
 */
data class PillVariant(
    val borderWidth: Dp,
    val shape: androidx.compose.ui.graphics.Shape,
    val contentPadding: PaddingValues,
    val textStyle: TextStyle,
    val textColor: Color,
    val maxLines: Int,
    val applyTextWeight: Boolean
)
