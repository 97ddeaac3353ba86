/*
 * Converts a ThemedBorder into a Border. The color is resolved for dark or light theme, the width
 * is converted to Dp, and the edges become a Side set before createBorder builds the strokes. The
 * defaults read the system theme and LocalLayoutDirection, so this must run in composition.
 */
package ui.borders

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.domain.util.EdgePosition
import vallarel.sdk.domain.entities.common.ThemedBorder
import coreui.tools.toBorderWidthDp
import coreui.tools.toColorLong

@Composable
fun ThemedBorder.toComposeBorder(
    isDark: Boolean = isSystemInDarkTheme(),
    layoutDirection: LayoutDirection = LocalLayoutDirection.current
): Border {
    val color = this.color.toColorLong(isDark)

    val width = this.width.toBorderWidthDp()

    val sides = this.sides.mapNotNull { edge ->
        edge.toBorderSide(layoutDirection)
    }.toSet()

    return createBorder(
        width = width,
        color = color,
        sides = sides
    )
}

private fun EdgePosition.toBorderSide(layoutDirection: LayoutDirection): Side? {
    // Edges map one to one; Start and End stay relative and are resolved to left or right only
    // when drawing.
    return when (this) {
        EdgePosition.TOP -> Side.Top
        EdgePosition.BOTTOM -> Side.Bottom
        EdgePosition.START -> Side.Start
        EdgePosition.END -> Side.End
    }
}
