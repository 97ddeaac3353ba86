/*
 * Draws filled icon buttons in eight colour variants. Each public composable builds a
 * TagSurfaceColors pair and hands everything to the private IconButtonFilled. The pair takes its
 * background from secondaryColors() and its content colour from tertiaryColors(), both read under
 * one variant key. IconButtonFilled works out the padding, the elevation, the enabled flag and two
 * composition locals. It then calls iconButtonFilledContent, which picks colours by state and
 * draws a Surface. The Surface holds iconButtonFilledIcon, a Row with the icon and an optional
 * indicator.
 */
package gr.vallarel.designsystem.components.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.kit.components2.TagSurfaceColors
import designsystem.kit.components2.tagStyle as rippleConfiguration
import button.colors.IndicatorStyle
import button.colors.secondaryColors
import button.colors.tertiaryColors
import theme.AppThemeTokens
import tokens.ButtonDimensions
import theme.ThemeTokens

//region IconButtonsFilled
@Composable
fun IconButtonFilledPrimary(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonUiItem.IndicatorItem? = null,
) {
    val buttonCfg = AppThemeTokens.buttons
    // Background and content colours are read under the same key. The sibling variants below
    // repeat this pattern with their own key, so a variant differs only in that key and in whether
    // it passes an indicatorStyle.
    val colors = TagSurfaceColors(
        background = secondaryColors().primary,
        content = tertiaryColors().primary
    )

    // Passing buttonCfg.indicator.filled.primary replaces the style IconButtonFilled would
    // otherwise build with createDefaultStyle().
    IconButtonFilled(
        component = component,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        buttonSize = buttonSize,
        buttonState = buttonState,
        indicator = indicator,
        indicatorStyle = buttonCfg.indicator.filled.primary
    )
}

/**
 * Secondary variant: uses the secondary colour pair and passes no indicatorStyle, so the indicator
 * gets createDefaultStyle().
 */
@Composable
fun IconButtonFilledSecondary(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonUiItem.IndicatorItem? = null,
) {
    val buttonCfg = AppThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = secondaryColors().secondary,
        content = tertiaryColors().secondary
    )

    IconButtonFilled(
        component = component,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        buttonSize = buttonSize,
        buttonState = buttonState,
        indicator = indicator
    )
}

/**
 * Tertiary variant: uses the tertiary colour pair and, like Secondary, leaves indicatorStyle null.
 */
@Composable
fun IconButtonFilledTertiary(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonUiItem.IndicatorItem? = null,
) {
    val buttonCfg = AppThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = secondaryColors().tertiary,
        content = tertiaryColors().tertiary
    )

    IconButtonFilled(
        component = component,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        buttonSize = buttonSize,
        buttonState = buttonState,
        indicator = indicator
    )
}

/**
 * Accent variant: uses the accent colours but reuses the filled primary indicator style, as
 * Primary and Danger do.
 */
@Composable
fun IconButtonFilledAccent(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonUiItem.IndicatorItem? = null,
) {
    val buttonCfg = AppThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = secondaryColors().accent,
        content = tertiaryColors().accent
    )

    IconButtonFilled(
        component = component,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        buttonSize = buttonSize,
        buttonState = buttonState,
        indicator = indicator,
        indicatorStyle = buttonCfg.indicator.filled.primary
    )
}

/**
 * Danger variant: uses the danger colour pair with the filled primary indicator style.
 */
@Composable
fun IconButtonFilledDanger(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonUiItem.IndicatorItem? = null,
) {
    val buttonCfg = AppThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = secondaryColors().danger,
        content = tertiaryColors().danger
    )

    IconButtonFilled(
        component = component,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        buttonSize = buttonSize,
        buttonState = buttonState,
        indicator = indicator,
        indicatorStyle = buttonCfg.indicator.filled.primary
    )
}

/**
 * Plus variant: uses the plus colour pair and the default indicator style.
 */
@Composable
fun IconButtonFilledPlus(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonUiItem.IndicatorItem? = null,
) {
    val buttonCfg = AppThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = secondaryColors().plus,
        content = tertiaryColors().plus
    )

    IconButtonFilled(
        component = component,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        buttonSize = buttonSize,
        buttonState = buttonState,
        indicator = indicator
    )
}

/**
 * Marketplace variant: uses the marketplace colour pair and the default indicator style.
 */
@Composable
fun IconButtonFilledMarketplace(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonUiItem.IndicatorItem? = null,
) {
    val buttonCfg = AppThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = secondaryColors().marketplace,
        content = tertiaryColors().marketplace
    )

    IconButtonFilled(
        component = component,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        buttonSize = buttonSize,
        buttonState = buttonState,
        indicator = indicator
    )
}

/**
 * Skoop variant: uses the skoop colour pair and the default indicator style.
 */
@Composable
fun IconButtonFilledSkoop(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonUiItem.IndicatorItem? = null,
) {
    val buttonCfg = AppThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = secondaryColors().skoop,
        content = tertiaryColors().skoop
    )

    IconButtonFilled(
        component = component,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        buttonSize = buttonSize,
        buttonState = buttonState,
        indicator = indicator
    )
}

//endregion

//region Helpers
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun IconButtonFilled(
    component: ButtonUiItem.VisualItem,
    onClick: () -> Unit,
    colors: TagSurfaceColors,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonUiItem.IndicatorItem? = null,
    indicatorStyle: IndicatorStyle? = null,
) {
    // This Dp is not a height. It is passed to iconButtonFilledIcon as the Row's padding on every
    // side. Small maps to spacing.small, while Medium and Large share spacing.medium, so those two
    // differ only through applyButtonSize.
    val buttonHeight = when (buttonSize) {
        ButtonSize.Small -> ThemeTokens.spacing.small
        ButtonSize.Medium,
        ButtonSize.Large -> ThemeTokens.spacing.medium
    }

    // Only the resting elevation is set to 0.dp. The pressed, hovered and focused values keep
    // ButtonDefaults' own defaults, so the shadow can still change during interaction.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
    )

    // One remembered source is shared by the elevation lookup and the Surface, so the same press
    // state drives both the shadow and the ripple. Remember keeps it across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // Only ButtonState.Default enables the button. Disabled turns off clicks, and it also picks
    // the disabled colours further down.
    val enabled = buttonState == ButtonState.Default

    // Two composition locals are set for everything drawn inside this call. The ripple is built by
    // tagStyle, imported here as rippleConfiguration, from the pressed background colour.
    // defaultStyleLocal gets the given indicatorStyle, or createDefaultStyle() when that is null.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfiguration(colors.getBackground().pressed),
        defaultStyleLocal provides (indicatorStyle ?: createDefaultStyle())
    ) {
        iconButtonFilledContent(
            buttonState = buttonState,
            colors = colors,
            elevation = elevation,
            enabled = enabled,
            interactionSource = interactionSource,
            modifier = modifier,
            buttonSize = buttonSize,
            indicator = indicator,
            onClick = onClick,
            buttonHeight = buttonHeight,
            component = component
        )
    }

}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun iconButtonFilledContent(
    buttonState: ButtonState,
    colors: TagSurfaceColors,
    elevation: ButtonElevation,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    buttonSize: ButtonSize,
    indicator: ButtonUiItem.IndicatorItem?,
    onClick: () -> Unit,
    buttonHeight: Dp,
    component: ButtonUiItem.VisualItem
) {
    val shape = ThemeTokens.shapes.button

    // Background and content colours branch on the same state, so a disabled button always shows
    // the disabled pair for both.
    val backgroundColor = when (buttonState) {
        ButtonState.Default -> colors.getBackground().default
        ButtonState.Disabled -> colors.getBackground().disabled
    }
    val contentColor = when (buttonState) {
        ButtonState.Default -> colors.getContent().default
        ButtonState.Disabled -> colors.getContent().disabled
    }
    // elevation.elevation returns a State. Reading its value during composition makes this
    // composable recompose whenever an interaction changes the elevation.
    val shadowElevation = elevation.elevation(enabled, interactionSource).value

    // With no indicator the button is a square. With an indicator only the height is fixed, and
    // the width wraps the icon plus the indicator.
    Surface(
        modifier = modifier.applyButtonSize(
            buttonSize,
            isSquare = indicator == null
        ),
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = shadowElevation,
        interactionSource = interactionSource
    ) {
        // The Surface provides contentColor to this content, so the icon and indicator pick up the
        // colour chosen for the current state.
        iconButtonFilledIcon(
            buttonHeight = buttonHeight,
            component = component,
            indicator = indicator
        )

    }
}

@Composable
private fun iconButtonFilledIcon(
    buttonHeight: Dp,
    component: ButtonUiItem.VisualItem,
    indicator: ButtonUiItem.IndicatorItem?
) {
    // The spacing value from IconButtonFilled pads all four sides, so it sets the gap between the
    // icons and the button edge.
    Row(
        modifier = Modifier
            .padding(buttonHeight),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The visual item is always drawn first. Both children are centred vertically even though
        // the Row already aligns them.
        VallarelButtonComponent(
            uiItem = component,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )

        // The indicator is optional. When present it follows the icon, with
        // ButtonDimensions.visualSpacing as the gap between them.
        if (indicator != null) {
            VallarelButtonComponent(
                uiItem = indicator,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = ButtonDimensions.visualSpacing)
            )
        }
    }

}

/**
 * The size comes from buttonSize.height, not from the spacing-based value. If that height is
 * 40.dp, for example, size gives 40×40 for a square button, while height fixes 40 and lets the
 * width follow the content.
 */
private fun Modifier.applyButtonSize(
    buttonSize: ButtonSize,
    isSquare: Boolean
): Modifier {
    val size = buttonSize.height

    return if (isSquare) {
        this.size(size)
    } else {
        this.height(size)
    }
}
//endregion
