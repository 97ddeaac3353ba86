/*
 * Pairs each icon-button shape with its drawable, corner-radius dimension, ripple drawable and
 * default size: 60dp for the square and 48dp for the circle.
 */
package widget.buttons

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import b6.w0_2
import b6.x0_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Shape of the button
internal enum class ButtonShape(
    @DrawableRes val shape: Int,
    @DimenRes val cornerRadius: Int,
    @DrawableRes val ripple: Int,
    val defaultSize: Dp,
) {
    Square(
        shape = x0_2.glance_component_btn_square,
        cornerRadius = w0_2.glance_component_square_icon_button_corners,
        ripple =
            if (isRoundedCornersSupported()) {
                // Ripple is 0 on Android S and above, where isRoundedCornersSupported is true;
                // older versions get a shape-specific ripple drawable instead. Enum constants are
                // initialized once, so this check runs a single time.
                0
            } else {
                x0_2.glance_component_square_button_ripple
            },
        defaultSize = 60f.dp
    ),
    Circle(
        shape = x0_2.glance_component_btn_circle,
        cornerRadius = w0_2.glance_component_circle_icon_button_corners,
        ripple = if (isRoundedCornersSupported()) {
            0
        } else {
            x0_2.glance_component_circle_button_ripple
        },
        defaultSize = 48f.dp
    )
}
