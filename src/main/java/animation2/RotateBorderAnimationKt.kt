package animation2

import a2.m_2
import e2.x_2
import app.graphics.n4_2
import y3.i_2

/**
 * Animate borders with a rotating gradient brush.
 *
 * @param state The [RotateGradientBorderState] of the border.
 *  If null just return the current modifier.
 * @param shape The shape of the border.
 * @param strokeWidth The border width.
 */
@Suppress("ModifierFactoryExtensionFunction")
fun m_2.applyRotatingBorder(
    state: RotateGradientBorderState?,
    shape: n4_2,
    strokeWidth: i_2
): m_2 = if (state == null) {
    // A null state leaves the modifier unchanged, so no shadow and no border node are added.
    this
} else {
    // The shadow elevation follows the animated border width, while the drawn stroke uses
    // strokeWidth separately.
    x_2.c(
        this,
        i_2(state.borderWidth.value),
        shape,
        ambientColor = state.shadowColor,
        spotColor = state.outlineColor
    )
        .w2(RotateGradientBorderElement(state, shape, strokeWidth))
}
