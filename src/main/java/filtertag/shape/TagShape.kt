/*
 * Builds a filled outline by scaling a path drawn on an 8-by-24 unit grid to the given size. The
 * left edge is straight, and two curves meet at a point on the right, a little below mid-height.
 */
package filtertag.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal object TagShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // One grid unit on each axis; a 40 by 48 px size gives 5 and 2 px per unit, so the tip
        // lands at about (32.5, 24.6).
        val width = size.width / 8f
        val height = size.height / 24f
        val rightPath: Path = Path()
        rightPath.moveTo(6.49295f * width, 12.3158f * height)
        rightPath.cubicTo(
            9.65435f * width,
            6.75789f * height,
            7.11691f * width,
            1.78947f * height,
            5.45302f * width,
            0f,
        )
        rightPath.lineTo(
            0f,
            0f,
        )
        rightPath.lineTo(
            0f,
            24f * height,
        )
        rightPath.lineTo(
            3f * width,
            24f * height,
        )
        // Ends on the starting tip, closing the right edge into a point.
        rightPath.cubicTo(
            2.81852f * width,
            22.4211f * height,
            3.33156f * width,
            17.8737f * height,
            6.49295f * width,
            12.3158f * height,
        )
        rightPath.close()

        return Outline.Generic(rightPath)
    }
}
