/*
 * Draws a pill-shaped outlined filter chip. FilterButton works out the border, colours, padding
 * and indicator style from state and size, and provides a ripple, the indicator style and the icon
 * colour as composition locals. It then hands everything to buttonContent, which sizes and sets up
 * the Material OutlinedButton. outlinedButtonContent lays out the label, an optional indicator and
 * the trailing icon in a row. state both picks the default styling and decides whether clicks are
 * accepted.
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
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import button.colors.IndicatorStyle
import gr.vallarel.designsystem.components.buttons.ButtonUiItem.IndicatorItem
import gr.vallarel.designsystem.components.buttons.ButtonUiItem.VisualItem
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.defaultStyleLocal as LocalIndicatorStyle
import gr.vallarel.designsystem.components.buttons.VallarelButtonComponent
import theme.VallarelThemeTokens

/**
 * The defaults are worked out from state and size on each call, so changing only state restyles
 * the chip. For example, Selected gives the neutral.primary border and the accent.subtle
 * container. Passing colors, border or indicatorStyle explicitly stops that value from following
 * state.
 */
@Composable
/**
 * An outline button.
 *
 * @param onClick Will be called when the user clicks the button.
 * @param modifier the [Modifier] to be applied to this button.
 * @param state Controls the state of the button. When [FilterButtonState.Disabled], this button will not be clickable.
 * @param border the border to draw around the container of this button. Pass `null` for no border.
 * @param colors a [FilterButtonColors].
 * @param padding the spacing values to apply internally between the container and the content.
 */
fun FilterButton(
    onClick: () -> Unit,
    text: AnnotatedString,
    trailingIcon: VisualItem,
    modifier: Modifier = Modifier,
    indicator: IndicatorItem? = null,
    state: FilterButtonState = FilterButtonState.Default,
    size: ButtonSize = ButtonSize.MediumSize,
    border: BorderStroke? = FilterButtonDefaults.defaultBorder(state),
    colors: FilterButtonColors = FilterButtonDefaults.defaultColors(state),
    padding: PaddingValues = FilterButtonDefaults.defaultPadding(size),
    indicatorStyle: IndicatorStyle = FilterButtonDefaults.defaultIndicatorStyle(state),
) {
    // The ripple takes the container colour. indicatorStyle can be read through
    // LocalIndicatorStyle by anything composed inside this block, including the indicator item.
    CompositionLocalProvider(
        LocalIndication provides ripple(color = colors.containerColor),
        LocalIndicatorStyle provides indicatorStyle,
        LocalContentColor provides colors.iconColor,
    ) {
        buttonContent(
            modifier,
            size,
            state,
            colors,
            onClick,
            border,
            padding,
            text,
            indicator,
            trailingIcon,
        )
    }
}

@Composable
private fun buttonContent(
    modifier: Modifier,
    size: ButtonSize,
    state: FilterButtonState,
    colors: FilterButtonColors,
    onClick: () -> Unit,
    border: BorderStroke?,
    padding: PaddingValues,
    text: AnnotatedString,
    indicator: IndicatorItem?,
    trailingIcon: VisualItem,
) {
    // The height comes from size and is added after the caller's modifier chain.
    val sized = modifier.height(size.height)
    // Only Disabled turns off clicks. Selected stays clickable, so any toggling between states is
    // left to onClick.
    val enabled = state != FilterButtonState.Disabled
    OutlinedButton(
        onClick = onClick,
        modifier = sized,
        enabled = enabled,
        shape = CircleShape,
        border = border,
        colors =
            ButtonDefaults.outlinedButtonColors(
                backgroundColor = colors.containerColor,
                contentColor = colors.textColor,
            ),
        contentPadding = padding,
    ) {
        // OutlinedButton provides its contentColor (here textColor) as LocalContentColor to its
        // content, so iconColor is provided again here for the icons.
        CompositionLocalProvider(LocalContentColor provides colors.iconColor) {
            outlinedButtonContent(
                text,
                indicator,
                trailingIcon,
                colors,
            )
        }
    }
}

@Composable
private fun outlinedButtonContent(
    text: AnnotatedString,
    indicator: IndicatorItem?,
    trailingIcon: VisualItem,
    colors: FilterButtonColors,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.small),
    ) {
        // The Text gets textColor directly because LocalContentColor at this point holds
        // iconColor.
        Text(
            text = text,
            color = colors.textColor,
            style = VallarelThemeTokens.typography.label.medium.regular,
        )
        // A null indicator adds no child, so spacedBy leaves no gap for it. The order is always
        // label, then indicator, then trailing icon.
        if (indicator != null) {
            VallarelButtonComponent(indicator)
        }
        VallarelButtonComponent(trailingIcon)
    }
}
