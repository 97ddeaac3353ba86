package ui.pill

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import coreui.tools.toColor
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Pill
import vallarel.sdk.domain.entities.common.PillBorder
import garnebex.UiGarneBex

/**
 * Renders a custom [Pill] component as an OutlinedButton.
 *
 * @param pill The Pill configuration containing text, border, and action.
 * @param onClick Callback invoked when the pill is clicked, passing the associated Action.
 * @param modifier Optional Modifier for the root component.
 * @param variant Configuration for shape, padding, and styling.
 * @param content Optional slot to insert a secondary component after the text.
 */
@Composable
fun UiPill(
    pill: Pill,
    onClick: (Action) -> Unit,
    modifier: Modifier = Modifier,
    variant: PillVariant = PillVariants.small(),
    content: @Composable (() -> Unit)? = null
) {
    OutlinedButton(
        onClick = { onClick(pill.action) },
        modifier = modifier,
        shape = variant.shape,
        border = pill.border.asBorderStroke(variant.borderWidth),
        contentPadding = variant.contentPadding
    ) {
        // Weight with fill = false lets the text take only leftover row width, so trailing content
        // stays visible and long text wraps up to maxLines.
        val textMod = if (variant.applyTextWeight) {
            Modifier.weight(1f, fill = false)
        } else Modifier

        UiGarneBex(
            text = pill.text,
            color = variant.textColor,
            style = variant.textStyle,
            maxLines = variant.maxLines,
            modifier = textMod
        )
        // Trailing content is placed after the text inside the same button row, sharing its click.
        content?.invoke()
    }
}

@Composable
private fun PillBorder.asBorderStroke(borderWidth: Dp): BorderStroke {
    return when (this) {
        // A borderless pill still gets a stroke of the same width, keeping its size equal to
        // bordered pills.
        PillBorder.None -> BorderStroke(borderWidth, Color.Transparent)
        is PillBorder.Solid -> BorderStroke(borderWidth, this.color.toColor())
        is PillBorder.Gradient -> {
            val colors = this.colors.colors.map { it.toColor() }
            // Colors are mapped before remember, so a new list is built each composition and
            // remember keys on its contents.
            val brush = Brush.linearGradient(
                colors = remember(colors) { colors }
            )
            BorderStroke(borderWidth, brush)
        }
    }
}
