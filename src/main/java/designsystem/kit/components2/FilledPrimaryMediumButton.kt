/*
 * Draws a solid primary button at the medium height with a centered label. The Material Button
 * gets the theme's button shape and its enabled and disabled backgrounds from PrimaryButtonColors.
 * The label takes its text style from the theme and its color from the same color source.
 */
package designsystem.kit.components2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import button.colors.PrimaryButtonColors
import theme.ThemeTokens
import gr.vallarel.designsystem.components.buttons.ButtonState

@Composable
fun FilledPrimaryMediumButton(
    text: String,
    buttonState: ButtonState,
    onButtonClickListener: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val sizedModifier = modifier.height(ButtonSizes.MediumButtonHeight)
    val shape = ThemeTokens.shapes.button()
    val colors =
        ButtonDefaults.buttonColors(
            backgroundColor = PrimaryButtonColors.factory.get().primaryFilled.defaultColor,
            disabledBackgroundColor = PrimaryButtonColors.factory.get().primaryFilled.disabledColor,
        )

    Button(
        onClick = onButtonClickListener,
        modifier = sizedModifier,
        enabled = buttonState is ButtonState.Default,
        shape = shape,
        colors = colors,
    ) {
        val textStyle = ThemeTokens.typography.buttons().medium().style()
        val textColor =
            PrimaryButtonColors.factory
                .get()
                .primaryTextFilled
                .defaultColor

        // The label sets its own color, which replaces the content color that Button provides.
        // Filling the width lets TextAlign.Center center the label across the button's content
        // row.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            textAlign = TextAlign.Center,
            style = textStyle,
        )
    }
}
