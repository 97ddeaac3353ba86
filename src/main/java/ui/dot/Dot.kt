package ui.dot

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A simple dot composable, drawn as a filled circle centered in its bounds.
 *
 * @param color The color of the dot. Can contain transparency.
 * @param modifier The modifier to be applied to the dot.
 * @param size The diameter of the dot. Defaults to [DotDefaults.defaultSize].
 */
@Composable
fun Dot(
    color: Color,
    modifier: Modifier = Modifier,
    size: Dp = DotDefaults.defaultSize
) {
    // The Canvas is sized to the diameter, so the circle fills its bounds.
    Canvas(modifier = modifier.size(size)) {
        drawCircle(
            color = color,
            radius = size.toPx() / 2
        )
    }
}
