/*
 * Renders outlined icon buttons for a design system, one public composable per colour family. Each
 * public variant picks its container, border and content colours from ThemeTokens and hands them
 * to the private IconButtonOutlined, which does all the work. That function turns the button state
 * and the live press state into colours, spacing and elevation, then draws a Material Surface
 * holding the visual item and an optional indicator. It also sets the ripple colour and a default
 * indicator style for the content inside. Primary and Secondary pass a strong border width; every
 * other variant keeps the regular border width.
 */
package gr.vallarel.designsystem.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.kit.components2.SizeTokens
import designsystem.kit.components2.TagBorderColors
import designsystem.kit.components2.tagStyle as rippleConfiguration
import androidx.compose.material.ExperimentalMaterialApi
import tokens.ButtonDimensions
import button.colors.IndicatorStyle
import theme.ThemeTokens

/**
 * Primary variant: its colours come from the outlined primary tokens, and it draws a strong border
 * instead of the regular default.
 */
@Composable
fun IconButtonOutlinedPrimary(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MediumSize,
    state: ButtonState = ButtonState.Default
) {
    // Only Primary and Secondary override borderWidth, so changing the regular border token leaves
    // these two unchanged.
    IconButtonOutlined(component, onClick, TagBorderColors(
        container = ThemeTokens.colors.background.outlined.primary,
        border = ThemeTokens.colors.border.outlined.primary,
        content = ThemeTokens.colors.content.outlined.primary
    ), modifier, size, state,borderWidth = ThemeTokens.shapes.borders.strong)
}

@Composable
fun IconButtonOutlinedSecondary(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MediumSize,
    state: ButtonState = ButtonState.Default
) {
    IconButtonOutlined(component, onClick, TagBorderColors(
        container = ThemeTokens.colors.background.outlined.secondary,
        border = ThemeTokens.colors.border.outlined.secondary,
        content = ThemeTokens.colors.content.outlined.secondary
    ), modifier, size, state,borderWidth = ThemeTokens.shapes.borders.strong)
}

/**
 * Tertiary variant: uses the outlined tertiary tokens and the regular border width from
 * IconButtonOutlined's default.
 */
@Composable
fun IconButtonOutlinedTertiary(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MediumSize,
    state: ButtonState = ButtonState.Default
) {
    IconButtonOutlined(component, onClick, TagBorderColors(
        container = ThemeTokens.colors.background.outlined.tertiary,
        border = ThemeTokens.colors.border.outlined.tertiary,
        content = ThemeTokens.colors.content.outlined.tertiary
    ), modifier, size, state)
}

@Composable
fun IconButtonOutlinedSkoop(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MediumSize,
    state: ButtonState = ButtonState.Default
) {
    IconButtonOutlined(component, onClick, TagBorderColors(
        container = ThemeTokens.colors.background.outlined.skoop,
        border = ThemeTokens.colors.border.outlined.skoop,
        content = ThemeTokens.colors.content.outlined.skoop
    ), modifier, size, state)
}

@Composable
fun IconButtonOutlinedPlus(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MediumSize,
    state: ButtonState = ButtonState.Default
) {
    IconButtonOutlined(component, onClick, TagBorderColors(
        container = ThemeTokens.colors.background.outlined.plus,
        border = ThemeTokens.colors.border.outlined.plus,
        content = ThemeTokens.colors.content.outlined.plus
    ), modifier, size, state)
}

@Composable
fun IconButtonOutlinedAccent(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MediumSize,
    state: ButtonState = ButtonState.Default
) {
    IconButtonOutlined(component, onClick, TagBorderColors(
        container = ThemeTokens.colors.background.outlined.accent,
        border = ThemeTokens.colors.border.outlined.accent,
        content = ThemeTokens.colors.content.outlined.accent
    ), modifier, size, state)
}

@Composable
fun IconButtonOutlinedMarketplace(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MediumSize,
    state: ButtonState = ButtonState.Default
) {
    IconButtonOutlined(component, onClick, TagBorderColors(
        container = ThemeTokens.colors.background.outlined.marketplace,
        border = ThemeTokens.colors.border.outlined.marketplace,
        content = ThemeTokens.colors.content.outlined.marketplace
    ), modifier, size, state)
}

@Composable
fun IconButtonOutlinedDanger(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MediumSize,
    state: ButtonState = ButtonState.Default
) {
    IconButtonOutlined(component, onClick, TagBorderColors(
        container = ThemeTokens.colors.background.outlined.danger,
        border = ThemeTokens.colors.border.outlined.danger,
        content = ThemeTokens.colors.content.outlined.danger
    ), modifier, size, state)
}

/**
 * Shared renderer behind every public variant. The indicator and indicatorStyle parameters default
 * to null, and none of the public variants above passes them.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun IconButtonOutlined(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    colors: TagBorderColors,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MediumSize,
    state: ButtonState = ButtonState.Default,
    borderWidth: Dp = ThemeTokens.shapes.borders.regular,
    indicator: ButtonUiItem.IndicatorItem? = null,
    indicatorStyle: IndicatorStyle? = null
) {
    // The source is remembered so it survives recomposition. The same instance feeds press
    // detection, the elevation lookup and the Surface, so all three see the same presses.
    val interactionSource = remember { MutableInteractionSource() }
    // This is state-backed, so pressing and releasing the button recomposes it with the pressed or
    // default colours.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Any state other than ButtonState.Default counts as disabled. The Surface then ignores
    // clicks, and the disabled colours are chosen below.
    val enabled = state == ButtonState.Default

    // Pressed colors apply only while the button is enabled.
    val (contentColor, borderColor) = when {
        // The disabled check comes before the press check. With a disabled state and isPressed
        // true, the result is still the disabled content and border colours.
        !enabled -> {
            colors.content.disabled to colors.border.disabled
        }

        isPressed -> {
            colors.content.pressed to colors.border.pressed
        }

        else -> {
            colors.content.default to colors.border.default
        }
    }

    // Large and Medium share the regular spacing token, while Small uses the compact one. The
    // spacing becomes padding on every side of the Row.
    val contentPadding = when (size) {
        ButtonSize.Large, ButtonSize.Medium -> ThemeTokens.spacing.regular
        ButtonSize.Small -> ThemeTokens.spacing.compact
    }
    // Only the resting elevation is overridden, to 0.dp. The values for other interactions stay at
    // ButtonDefaults' own defaults.
    val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)

    // Both locals apply to everything composed inside this block. The ripple takes the container's
    // pressed colour, and the button components read the indicator style, or createDefaultStyle()
    // when none is given.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfiguration(colors.container.pressed),
        defaultStyleLocal provides (indicatorStyle ?: createDefaultStyle())
    ) {
        val shape = ThemeTokens.shapes.button
        // The container colour depends only on state, never on the press. A press shows up on the
        // container only through the ripple provided above.
        val containerColor = when (state) {
            ButtonState.Default -> colors.container.default
            ButtonState.Disabled -> colors.container.disabled
        }
        val border = BorderStroke(borderWidth, borderColor)
        // This reads the current value of the elevation state for this enabled flag and
        // interaction source, so the Surface's elevation follows the same presses.
        val surfaceElevation = elevation.elevation(enabled, interactionSource).value

        // The caller's modifier gets a fixed height from size.height added to it. Because enabled
        // is passed in, a disabled Surface does not invoke onClick.
        Surface(
            onClick = onClick,
            modifier = modifier.height(size.height),
            enabled = enabled,
            shape = shape,
            color = containerColor,
            contentColor = contentColor,
            border = border,
            elevation = surfaceElevation,
            interactionSource = interactionSource
        ) {
            Row(
                modifier = Modifier.padding(contentPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The main visual item is always drawn first and centred vertically inside the
                // padded Row.
                VallarelButtonComponent(component, Modifier.align(Alignment.CenterVertically))
                // The indicator is drawn only when one is supplied. It sits after the main item,
                // separated by ButtonDimensions.visualSpacing on its start side.
                if (indicator != null) {
                    VallarelButtonComponent(
                        indicator,
                        Modifier.align(Alignment.CenterVertically).padding(start = ButtonDimensions.visualSpacing)
                    )
                }
            }
        }
    }
}
