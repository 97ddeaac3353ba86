/*
 * Renders a pill-shaped filter chip as an outlined button, with an optional leading and trailing
 * icon around a text label. Size, state and variant feed the default padding, text style, colors
 * and border, so overriding one parameter leaves the others on their defaults. The
 * FilterButtonColors value is split three ways: the container color goes to the button background
 * and the ripple, the icon color becomes the button's content color, and the text color is applied
 * to the label alone.
 */
package filterchip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import gr.vallarel.designsystem.components.buttons.ButtonSize
import theme.ThemeTokens

/**
 * The default values read size, state and variant from the earlier parameters. A caller who passes
 * only a state therefore still gets matching colors and border, unless colors or border is also
 * passed.
 */
@Composable
public fun FilterChip(
    onClick: () -> Unit,
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    variant: ChipVariant = ChipVariant.Default,
    state: FilterButtonState = FilterButtonState.Default,
    size: ButtonSize = ButtonSize.MediumSize,
    padding: PaddingValues = FilterChipDefaults.defaultPadding(size),
    textStyle: TextStyle = FilterChipDefaults.defaultTextStyle(size),
    colors: FilterButtonColors = FilterChipDefaults.defaultColors(state, variant),
    border: BorderStroke? = FilterChipDefaults.defaultBorder(state, variant),
) {
    // The ripple is tinted with the chip's container color.
    CompositionLocalProvider(LocalIndication provides ripple(color = colors.containerColor)) {
        // The button is disabled only for FilterButtonState.Disabled, and every other state leaves
        // it clickable. CircleShape gives fully rounded ends at whatever height the size sets.
        OutlinedButton(
            onClick = onClick,
            modifier =
                modifier
                    .height(size.height),
            enabled = state != FilterButtonState.Disabled,
            shape = CircleShape,
            border = border,
            colors =
                ButtonDefaults.outlinedButtonColors(
                    backgroundColor = colors.containerColor,
                    contentColor = colors.iconColor,
                ),
            contentPadding = padding,
        ) {
            // Icons and label are spaced by the theme's small spacing and centered vertically. A
            // null icon emits nothing, so it adds no gap.
            Row(
                horizontalArrangement = Arrangement.spacedBy(space = ThemeTokens.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icons inherit the button's content color, which is colors.iconColor, unless
                // they set a color of their own.
                leadingIcon?.invoke()
                // The label sets its color explicitly, so it shows textColor instead of the icon
                // color.
                Text(
                    text = text,
                    color = colors.textColor,
                    style = textStyle,
                )
                // The trailing icon follows the label and gets the same spacing and content color
                // as the leading icon.
                trailingIcon?.invoke()
            }
        }
    }
}
