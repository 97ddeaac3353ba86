/*
 * Draws a square checkbox on a Compose Canvas: a rounded box whose fill and border colors come
 * from theme-based CheckboxColors for the current enabled and toggle state, with a check path
 * painted only while checked. The check grows by trimming its vector path end with an animated
 * progress value. With MarkState.Checkable the box becomes toggleable and reports the inverted
 * checked value through its callback; with Indicator it only displays.
 */
package app.ui.checkbox

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.Path
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.ui.checkbox.CheckboxColors
import app.ui.checkbox.CheckboxSize
import app.ui.checkbox.MarkState
import app.ui.checkbox.toToggleState
import app.ui.checkbox.stateToggleable
import app.ui.theme.ThemeTokens
import androidx.compose.foundation.LocalIndication
import androidx.compose.ui.semantics.Role
import kotlin.math.max

@Composable
fun CheckMark(
    checked: Boolean,
    modifier: Modifier = Modifier,
    size: CheckboxSize = CheckboxSize.Default,
    markState: MarkState = MarkState.Indicator,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Built from theme tokens on each composition; the ten arguments are positional, so their
    // order must match the CheckboxColors constructor parameters.
    val colors = CheckboxColors(
        Color.Transparent,
        ThemeTokens.colors.accent.primary.base,
        Color.Transparent,
        ThemeTokens.colors.accent.primary.muted,
        ThemeTokens.colors.border.neutral.base,
        ThemeTokens.colors.accent.primary.base,
        ThemeTokens.colors.accent.primary.muted,
        ThemeTokens.colors.accent.primary.muted,
        ThemeTokens.colors.content.inverse.primary,
        ThemeTokens.colors.content.inverse.secondary,
    )
    val toggleState = checked.toToggleState()

    // Each color is read through a property delegate, so boxColor, borderColor and checkColor
    // return values that support getValue.
    val boxColor by colors.boxColor(enabled, toggleState)
    val borderColor by colors.borderColor(enabled, toggleState)
    val checkColor by colors.checkColor(enabled, toggleState)

    // Indicator leaves the modifier unchanged, so the mark takes no clicks; Checkable passes
    // !checked to its optional callback and relies on the caller to update checked, and a null
    // callback makes clicks do nothing.
    val stateModifier = when (markState) {
        MarkState.Indicator -> modifier
        is MarkState.Checkable -> modifier.stateToggleable(
            state = toggleState,
            enabled = enabled,
            onClick = { markState.onCheckedChanged?.invoke(!checked) },
            interactionSource = interactionSource,
            indication = LocalIndication.current,
            role = Role.Checkbox,
        )
    }

    // Targets 1 when checked and 0 otherwise; the value becomes trimPathEnd, so the stroke is
    // drawn progressively along its path.
    val animatedProgress by animateFloatAsState(if (checked) 1f else 0f, label = "")
    val painter = rememberCheckmarkPainter(
        color = checkColor,
        progress = animatedProgress,
    )
    // Offset that centers the check icon inside the box.
    val iconPadding = (size.size - CheckMarkDefaults.iconSize) / 2

    // wrapContentSize centers the Canvas and size then fixes both sides to size.size, which lets
    // drawBox treat the width as the side length.
    Canvas(
        modifier = stateModifier
            .wrapContentSize(Alignment.Center)
            .size(size.size),
    ) {
        drawBox(
            boxColor,
            borderColor,
            CheckMarkDefaults.cornerRadius.toPx(),
            CheckMarkDefaults.strokeWidth.toPx(),
        )

        // While unchecked the icon is skipped entirely, so the animation back toward 0 is never
        // shown and the check disappears at once.
        if (checked) {
            // Both axes use the same padding because the box and the icon are both square.
            val offsetX = iconPadding.toPx()
            val offsetY = iconPadding.toPx()

            translate(offsetX, offsetY) {
                with(painter) {
                    // Paints at the painter's default size, iconSize, from the translated origin.
                    draw(intrinsicSize)
                }
            }
        }
    }
}

// Fills the box; when the border color differs, the fill is inset by the stroke and the border is drawn on top.
private fun DrawScope.drawBox(
    boxColor: Color,
    borderColor: Color,
    cornerRadius: Float,
    strokeWidth: Float,
) {
    // A stroke is centered on its path, so insetting the border by half the stroke keeps it inside
    // the canvas.
    val halfStroke = strokeWidth / 2
    val strokeStyle = Stroke(strokeWidth)
    val size = size.width

    // When the colors match, a single filled shape is drawn and no border stroke is added.
    if (boxColor == borderColor) {
        drawRoundRect(
            color = boxColor,
            size = Size(size, size),
            cornerRadius = CornerRadius(cornerRadius),
            style = Fill,
        )
    } else {
        // The fill is inset by one full stroke width so it sits inside the border; the radius
        // shrinks to match and is clamped at zero, e.g. radius 4px with stroke 2px gives 2px.
        drawRoundRect(
            color = boxColor,
            topLeft = Offset(strokeWidth, strokeWidth),
            size = Size(size - 2 * strokeWidth, size - 2 * strokeWidth),
            cornerRadius = CornerRadius(max(0f, cornerRadius - strokeWidth)),
            style = Fill,
        )
        // Offset by half a stroke and shrunk by one stroke width, so the stroke's outer edge lands
        // on the canvas edge.
        drawRoundRect(
            color = borderColor,
            topLeft = Offset(halfStroke, halfStroke),
            size = Size(size - strokeWidth, size - strokeWidth),
            cornerRadius = CornerRadius(cornerRadius - halfStroke),
            style = strokeStyle,
        )
    }
}

/**
 * The path is defined in a 14 by 14 viewport scaled to iconSize, so checkPath coordinates and the
 * 1.7 stroke width are in viewport units.
 */
@Composable
private fun rememberCheckmarkPainter(
    color: Color,
    progress: Float = 1f,
): VectorPainter = rememberVectorPainter(
    defaultWidth = CheckMarkDefaults.iconSize,
    defaultHeight = CheckMarkDefaults.iconSize,
    viewportWidth = 14f,
    viewportHeight = 14f,
    autoMirror = false,
) { _, _ ->
    Path(
        pathData = CheckMarkDefaults.checkPath,
        fillAlpha = 1f,
        stroke = SolidColor(color),
        strokeLineWidth = 1.7f,
        trimPathEnd = progress,
    )
}
