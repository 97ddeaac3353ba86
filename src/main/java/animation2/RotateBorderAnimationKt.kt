package animation2

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Animate borders with a rotating gradient brush.
 *
 * @param state The [RotateGradientBorderState] of the border.
 *  If null just return the current modifier.
 * @param shape The shape of the border.
 * @param strokeWidth The border width.
 */
@Suppress("ModifierFactoryExtensionFunction")
fun Modifier.applyRotatingBorder(
    state: RotateGradientBorderState?,
    shape: Shape,
    strokeWidth: Dp
): Modifier = if (state == null) {
    // A null state leaves the modifier unchanged, so no shadow and no border node are added.
    this
} else {
    // The shadow elevation follows the animated border width, while the drawn stroke uses
    // strokeWidth separately.
    this.shadow(
        Dp(state.borderWidth.value),
        shape,
        ambientColor = state.shadowColor,
        spotColor = state.outlineColor
    )
        .then(RotateGradientBorderElement(state, shape, strokeWidth))
}
