/*
 * Renders outlined buttons in several color roles. Each public composable picks a background,
 * border and content color set from ThemeTokens and hands it to the private ButtonOutlined, along
 * with the caller's text, click handler, size, state and optional start and end visuals.
 * ButtonOutlined tracks presses through its own interaction source and picks content and border
 * colors from the enabled and pressed state. It derives horizontal padding from the size and from
 * which visuals are present, then lays out start visual, one-line text and end visual inside a
 * Material OutlinedButton. A ripple configuration built from the role's pressed background color
 * is provided around the button.
 */
package gr.vallarel.designsystem.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import gr.vallarel.designsystem.components.buttons.ButtonUiItem.VisualItem
import theme.ThemeTokens
import tokens.ButtonDimensions
import designsystem.kit.components2.tagStyle as rippleConfiguration

/**
 * Primary role, and one of two variants (with Secondary) that passes the emphasized border width;
 * the roles that omit it fall back to ButtonOutlined's regular default.
 */
@Composable
fun ButtonOutlinedPrimary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    startVisual: VisualItem? = null,
    endVisual: VisualItem? = null,
) {
    // The three color groups are passed positionally as background, border and content, matching
    // the token paths; ButtonOutlined reads default, pressed and disabled from each group.
    ButtonOutlined(
        text = text,
        onClick = onClick,
        colors = ButtonOutlinedColors(
            ThemeTokens.colors.background.outlined.primary,
            ThemeTokens.colors.border.outlined.primary,
            ThemeTokens.colors.content.outlined.primary,
        ),
        modifier = modifier,
        size = size,
        state = state,
        borderWidth = ThemeTokens.shapes.borderWidth.emphasized,
        startVisual = startVisual,
        endVisual = endVisual,
    )
}

/**
 * Same as the primary variant, including the emphasized border width, but with the secondary color
 * set.
 */
@Composable
fun ButtonOutlinedSecondary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    startVisual: VisualItem? = null,
    endVisual: VisualItem? = null,
) {
    ButtonOutlined(
        text = text,
        onClick = onClick,
        colors = ButtonOutlinedColors(
            ThemeTokens.colors.background.outlined.secondary,
            ThemeTokens.colors.border.outlined.secondary,
            ThemeTokens.colors.content.outlined.secondary,
        ),
        modifier = modifier,
        size = size,
        state = state,
        borderWidth = ThemeTokens.shapes.borderWidth.emphasized,
        startVisual = startVisual,
        endVisual = endVisual,
    )
}

/**
 * Omits borderWidth, so the regular border width from ButtonOutlined's default applies; every
 * variant from here to the end of the file does the same.
 */
@Composable
fun ButtonOutlinedTertiary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    startVisual: VisualItem? = null,
    endVisual: VisualItem? = null,
) {
    ButtonOutlined(
        text = text,
        onClick = onClick,
        colors = ButtonOutlinedColors(
            ThemeTokens.colors.background.outlined.tertiary,
            ThemeTokens.colors.border.outlined.tertiary,
            ThemeTokens.colors.content.outlined.tertiary,
        ),
        modifier = modifier,
        size = size,
        state = state,
        startVisual = startVisual,
        endVisual = endVisual,
    )
}

/**
 * Differs from the tertiary variant only in its color set; like it, the border uses the regular
 * width.
 */
@Composable
fun ButtonOutlinedAddToCart(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    startVisual: VisualItem? = null,
    endVisual: VisualItem? = null,
) {
    ButtonOutlined(
        text = text,
        onClick = onClick,
        colors = ButtonOutlinedColors(
            ThemeTokens.colors.background.outlined.addToCart,
            ThemeTokens.colors.border.outlined.addToCart,
            ThemeTokens.colors.content.outlined.addToCart,
        ),
        modifier = modifier,
        size = size,
        state = state,
        startVisual = startVisual,
        endVisual = endVisual,
    )
}

@Composable
fun ButtonOutlinedPlus(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    startVisual: VisualItem? = null,
    endVisual: VisualItem? = null,
) {
    ButtonOutlined(
        text = text,
        onClick = onClick,
        colors = ButtonOutlinedColors(
            ThemeTokens.colors.background.outlined.plus,
            ThemeTokens.colors.border.outlined.plus,
            ThemeTokens.colors.content.outlined.plus,
        ),
        modifier = modifier,
        size = size,
        state = state,
        startVisual = startVisual,
        endVisual = endVisual,
    )
}

@Composable
fun ButtonOutlinedSkoop(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    startVisual: VisualItem? = null,
    endVisual: VisualItem? = null,
) {
    ButtonOutlined(
        text = text,
        onClick = onClick,
        colors = ButtonOutlinedColors(
            ThemeTokens.colors.background.outlined.skoop,
            ThemeTokens.colors.border.outlined.skoop,
            ThemeTokens.colors.content.outlined.skoop,
        ),
        modifier = modifier,
        size = size,
        state = state,
        startVisual = startVisual,
        endVisual = endVisual,
    )
}

@Composable
fun ButtonOutlinedAccent(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    startVisual: VisualItem? = null,
    endVisual: VisualItem? = null,
) {
    ButtonOutlined(
        text = text,
        onClick = onClick,
        colors = ButtonOutlinedColors(
            ThemeTokens.colors.background.outlined.accent,
            ThemeTokens.colors.border.outlined.accent,
            ThemeTokens.colors.content.outlined.accent,
        ),
        modifier = modifier,
        size = size,
        state = state,
        startVisual = startVisual,
        endVisual = endVisual,
    )
}

@Composable
fun ButtonOutlinedDanger(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    startVisual: VisualItem? = null,
    endVisual: VisualItem? = null,
) {
    ButtonOutlined(
        text = text,
        onClick = onClick,
        colors = ButtonOutlinedColors(
            ThemeTokens.colors.background.outlined.danger,
            ThemeTokens.colors.border.outlined.danger,
            ThemeTokens.colors.content.outlined.danger,
        ),
        modifier = modifier,
        size = size,
        state = state,
        startVisual = startVisual,
        endVisual = endVisual,
    )
}

/**
 * Shared body for every outlined role. The role-specific inputs are only the color set and the
 * border width, so size, state and layout rules stay identical across roles.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ButtonOutlined(
    text: String,
    onClick: () -> Unit,
    colors: ButtonOutlinedColors,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    borderWidth: Dp = ThemeTokens.shapes.borderWidth.regular,
    startVisual: VisualItem? = null,
    endVisual: VisualItem? = null,
) {
    // Remembered so one instance survives recomposition; the same instance goes to OutlinedButton
    // below, and that is the only way isPressed sees this button's presses.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Any state other than ButtonState.Default disables the button, which also forces the disabled
    // colors in the next step.
    val enabled = state is ButtonState.Default
    // Content and border colors follow the disabled and pressed states
    val (contentColor, borderColor) = if (!enabled) {
        // Disabled is checked first, so a disabled button keeps its disabled colors even if
        // isPressed were true.
        colors.content.disabled to colors.border.disabled
    } else if (isPressed) {
        colors.content.pressed to colors.border.pressed
    } else {
        colors.content.default to colors.border.default
    }
    // Padding depends on size and on which visuals exist; with only a start visual, for example,
    // the call receives (size, true, false), and the pair is destructured into the start and end
    // content padding.
    val (startPadding, endPadding) = vallarelButtonHorizontalPadding(size, startVisual != null, endVisual != null)
    // The ripple is built from the role's pressed background color. The button's own background
    // stays at background.default while pressed, so the pressed fill comes from this ripple.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration(colors.background.pressed)) {
        // After the caller's modifier, the width may grow past ButtonDimensions.minWidth to fit
        // content, while the height is fixed by the chosen size.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier
                .widthIn(min = ButtonDimensions.minWidth)
                .height(size.height),
            enabled = enabled,
            interactionSource = interactionSource,
            shape = ThemeTokens.shapes.button,
            border = BorderStroke(borderWidth, borderColor),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colors.background.default,
                contentColor = contentColor,
                disabledBackgroundColor = colors.background.disabled,
                disabledContentColor = colors.content.disabled,
            ),
            contentPadding = PaddingValues(start = startPadding, end = endPadding),
        ) {
            // Each visual is drawn only when supplied, with visualSpacing on the side that faces
            // the text.
            if (startVisual != null) {
                VallarelButtonComponent(
                    startVisual,
                    Modifier.padding(end = ButtonDimensions.visualSpacing),
                )
            }
            // The text style comes from the button size and is provided locally, so only this Text
            // picks it up, not the visuals.
            CompositionLocalProvider(LocalTextStyle provides buttonTextStyle(size)) {
                // One line with an ellipsis keeps long labels from growing the fixed-height
                // button; the width can still widen up to what the caller's modifier allows.
                Text(
                    text = text,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // Mirrors the start visual, with the spacing placed on its start side instead.
            if (endVisual != null) {
                VallarelButtonComponent(
                    endVisual,
                    Modifier.padding(start = ButtonDimensions.visualSpacing),
                )
            }
        }
    }
}
