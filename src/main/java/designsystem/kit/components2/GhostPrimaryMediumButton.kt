/*
 * Draws a primary text button with no visible background at the medium height. Both the enabled
 * and disabled backgrounds are transparent, so only the label color shows the state. That color
 * comes from GhostButtonTextColors.
 */
package designsystem.kit.components2

import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import button.colors.GhostButtonTextColors
import theme.ThemeTokens
import gr.vallarel.designsystem.components.buttons.ButtonState

@Composable
fun GhostPrimaryMediumButton(
    text: String,
    buttonState: ButtonState,
    onButtonClickListener: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same 40 dp as ButtonSizes.MediumButtonHeight.
    val sizedModifier = modifier.height(40.dp)
    val shape = ThemeTokens.shapes.button()
    val colors =
        ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = GhostButtonTextColors.factory.get().primaryTextGhost.defaultColor,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = GhostButtonTextColors.factory.get().primaryTextGhost.disabledColor,
        )

    // Only ButtonState.Default enables it; otherwise TextButton uses disabledContentColor.
    TextButton(
        onClick = onButtonClickListener,
        modifier = sizedModifier,
        enabled = buttonState is ButtonState.Default,
        shape = shape,
        colors = colors,
    ) {
        val textStyle = ThemeTokens.typography.buttons().medium().style()

        // No color is passed, so the label uses the content color TextButton provides from colors,
        // either the default or the disabled color depending on state.
        Text(text = text, textAlign = TextAlign.Center, style = textStyle)
    }
}
