/*
 * Draws a switch on a Canvas from a checked flag and can also make it clickable. ToggleSwitch
 * builds a ToggleSwitchColors from theme tokens and gets animated track, border and thumb colors
 * plus an animated thumb position. It then passes those State objects to drawSwitch, which paints
 * the filled track, its outline and the thumb in that order. The switch holds no checked state of
 * its own: a Checkable click only reports !checked to its callback.
 */
package ui.toggle

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import theme.ThemeTokens

@Composable
fun ToggleSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    toggleState: ToggleState = ToggleState.Indicator,
    switchSize: ToggleSwitchSize = ToggleSwitchSize.Default,
) {
    val colors = ThemeTokens.colors
    val toggleColors = colors.toggle
    val borderColors = colors.border.outline
    val thumbColors = colors.thumb.knob

    // The checked border colors are Color.Unspecified, not theme tokens, and the
    // disabled-unchecked track reuses the enabled unchecked track color.
    val switchColors = ToggleSwitchColors(
        uncheckedTrackColor = toggleColors.track.unchecked,
        checkedTrackColor = toggleColors.track.checked,
        disabledUncheckedTrackColor = toggleColors.track.unchecked,
        disabledCheckedTrackColor = toggleColors.track.disabledChecked,
        uncheckedBorderColor = borderColors.unchecked,
        checkedBorderColor = Color.Unspecified,
        disabledUncheckedBorderColor = borderColors.disabledUnchecked,
        disabledCheckedBorderColor = Color.Unspecified,
        uncheckedThumbColor = thumbColors.unchecked,
        checkedThumbColor = thumbColors.checked,
        disabledUncheckedThumbColor = thumbColors.disabledUnchecked,
        disabledCheckedThumbColor = thumbColors.disabledChecked,
    )

    val startColor: State<Color> = switchColors.trackColor(enabled, checked)
    val borderColor: State<Color> = switchColors.borderColor(enabled, checked)
    val endColor: State<Color> = switchColors.thumbColor(enabled, checked)

    // The thumb position springs between 0 (start) and 1 (end), and drawThumb scales its travel by
    // this value.
    val thumbProgress = if (checked) 1f else 0f
    val resolvedThumbProgress: State<Float> = animateFloatAsState(
        targetValue = thumbProgress, animationSpec = spring()
    )

    // Only Checkable adds clickable. A null indication shows no ripple, enabled=false turns clicks
    // off, and a null onCheckedChanged makes a click do nothing.
    val resolvedModifier = when (toggleState) {
        is ToggleState.Checkable -> modifier.clickable(
            interactionSource = null,
            indication = null,        // No click indication
            enabled = enabled,
            onClick = {
                toggleState.onCheckedChanged?.invoke(!checked)
            },
        )

        is ToggleState.Indicator -> modifier
    }

    Canvas(
        modifier = resolvedModifier.size(switchSize.dpSize),
    ) {
        drawSwitch(
            switchSize = switchSize,
            thumbPosition = resolvedThumbProgress,
            trackColor = startColor,
            borderColor = borderColor,
            thumbColor = endColor
        )
    }
}

private fun DrawScope.drawSwitch(
    switchSize: ToggleSwitchSize,
    thumbPosition: State<Float>,
    trackColor: State<Color>,
    borderColor: State<Color>,
    thumbColor: State<Color>,
) {
    // Fill first, then outline, then thumb, so each later shape paints over the earlier ones. The
    // State values are read here, inside drawing.
    drawCircleEnd(trackColor.value)
    drawTrack(borderColor.value)
    drawThumb(
        thumbColor.value,
        switchSize.thumbSize.toPx(),
        thumbPosition.value
    )
}

private fun DrawScope.drawCircleEnd(color: Color) {
    val trackRadius = size.height / 2

    drawRoundRect(
        color = color, size = size, cornerRadius = CornerRadius(trackRadius), style = Fill
    )
}

private fun DrawScope.drawTrack(color: Color) {
    val trackBorderWidthPx = ToggleSwitchDefaults.borderWidth.toPx()

    // A stroke is centered on its path, so shrinking by the width and shifting by half keeps the
    // whole line inside the canvas.
    val borderSize = Size(
        width = size.width - trackBorderWidthPx,
        height = size.height - trackBorderWidthPx
    )

    val trackOffset = trackBorderWidthPx / 2

    drawRoundRect(
        color = color,
        topLeft = Offset(
            x = trackOffset,
            y = trackOffset
        ),
        size = borderSize,
        cornerRadius = CornerRadius(borderSize.height / 2),
        style = Stroke(width = trackBorderWidthPx)
    )
}

private fun DrawScope.drawThumb(color: Color, thumbSize: Float, thumbProgress: Float) {
    // The gap between track and thumb, for example (28 − 20) / 2 = 4 dp at the default size, is
    // also used as the horizontal margin.
    val thumbTopOffset = (size.height - thumbSize) / 2
    val thumbEndXFix = (thumbTopOffset * 2)

    // The travel leaves that margin at both ends: at the default size it is 56 − 20 − 8 = 28 dp,
    // so at progress 1 the thumb spans 32 to 52 dp, which is 4 dp from the right edge.
    val xPos: Float =
        thumbProgress * ((size.width - thumbSize) - thumbEndXFix)

    translate(
        left = xPos,
        top = 0f
    ) {
        drawCircle(
            color = color,
            radius = thumbSize / 2,
            center = Offset(
                x = thumbTopOffset + (thumbSize / 2),
                y = thumbTopOffset + (thumbSize / 2),
            ),
            style = Fill
        )
    }
}
