/*
 * Draws a clickable variation tile: a surface with padding that stacks its content in a column and
 * is outlined by either a solid or a dashed border. ProductVariationScaffold turns the selected
 * and disabled flags into a border stroke and an enabled flag, then passes them to
 * VariationScaffold. When dashed, the Surface gets no border, and drawDashedBorder paints the same
 * stroke as dashes behind the content.
 */
package designsystem.components.variations

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import theme.AppTheme

@Composable
fun ProductVariationScaffold(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    selected: Boolean = false,
    dashed: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    // Selected tiles get the strong width and the selected colour, and all other tiles get the
    // regular width and the unselected colour.
    val border = if (selected) {
        BorderStroke(AppTheme.shapes.borderWidths.strong, AppTheme.colors.border.variation.selected)
    } else {
        BorderStroke(AppTheme.shapes.borderWidths.regular, AppTheme.colors.border.variation.unselected)
    }

    VariationScaffold(
        onClick = onClick,
        dashed = dashed,
        modifier = modifier,
        enabled = !disabled,
        border = border,
        content = content
    )
}

@Composable
private fun VariationScaffold(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    dashed: Boolean = false,
    border: BorderStroke = BorderStroke(
        AppTheme.shapes.borderWidths.regular,
        AppTheme.colors.border.variation.unselected
    ),
    shape: Shape = AppTheme.shapes.container,
    paddings: PaddingValues = PaddingValues(AppTheme.spacing.contentPadding),
    containerColor: Color = Color.Transparent,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable ColumnScope.() -> Unit
) {
    Surface(
        shape = shape,
        modifier = modifier
            .alpha(if (enabled) 1f else .5f)
            .clip(shape)
            .drawBehind {
                drawDashedBorder(
                    dashed = dashed,
                    shape = shape,
                    mediumBorder = border
                )
            }
            .clickable(
                indication = LocalIndication.current,
                onClick = onClick,
                interactionSource = interactionSource
            ),
        color = containerColor,
        // A dashed outline is drawn behind the content instead of the surface border
        border = if (!dashed) border else null
    ) {

        // By default, paddings applies the theme's contentPadding on every side of the content.
        Column(
            modifier = Modifier.padding(paddings),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}

/**
 * When dashed is false, this draws nothing, because the Surface then carries the solid border. On
 * each draw, the outline is rebuilt from the shape using the current size and layout direction.
 */
private fun DrawScope.drawDashedBorder(dashed: Boolean, shape: Shape, mediumBorder: BorderStroke) {
    if (dashed) {
        // The dashes and gaps are each 10 pixels long and start at phase zero, so the pattern does
        // not scale with screen density.
        val dash = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        drawOutline(
            outline = shape.createOutline(
                size = size, layoutDirection = layoutDirection, density = this
            ),
            style = Stroke(
                width = mediumBorder.width.toPx(),
                pathEffect = dash
            ),
            brush = mediumBorder.brush
        )
    }
}
