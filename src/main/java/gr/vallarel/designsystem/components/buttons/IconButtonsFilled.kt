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
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.kit.components2.SizeTokens
import designsystem.kit.components2.TagSurfaceColors
import kit.tagStyle
import styles.IndicatorStyleMapper
import theme.ThemeTokens

//region IconButtonsFilled
@Composable
fun IconButtonFilledPrimary(
    component: ButtonItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonItem.IndicatorItem? = null,
) {
    // Each public variant differs only in which filledButton color pair it picks and whether it
    // passes an indicator style; all rendering is shared through IconButtonFilled.
    val buttonCfg = ThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = buttonCfg.background.filledButton.primary,
        content = buttonCfg.content.filledButton.primary
    )

    // Primary, Accent and Danger pass buttonCfg.neutral.indicator.bodyS as the indicator style;
    // Secondary, Tertiary, Plus, Marketplace and Skoop leave it null and get the default.
    IconButtonFilled(
        component = component,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        buttonSize = buttonSize,
        buttonState = buttonState,
        indicator = indicator,
        indicatorStyle = buttonCfg.neutral.indicator.bodyS
    )
}

@Composable
fun IconButtonFilledSecondary(
    component: ButtonItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonItem.IndicatorItem? = null,
) {
    val buttonCfg = ThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = buttonCfg.background.filledButton.secondary,
        content = buttonCfg.content.filledButton.secondary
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

@Composable
fun IconButtonFilledTertiary(
    component: ButtonItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonItem.IndicatorItem? = null,
) {
    val buttonCfg = ThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = buttonCfg.background.filledButton.tertiary,
        content = buttonCfg.content.filledButton.tertiary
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

@Composable
fun IconButtonFilledAccent(
    component: ButtonItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonItem.IndicatorItem? = null,
) {
    val buttonCfg = ThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = buttonCfg.background.filledButton.accent,
        content = buttonCfg.content.filledButton.accent
    )

    IconButtonFilled(
        component = component,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        buttonSize = buttonSize,
        buttonState = buttonState,
        indicator = indicator,
        indicatorStyle = buttonCfg.neutral.indicator.bodyS
    )
}

@Composable
fun IconButtonFilledDanger(
    component: ButtonItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonItem.IndicatorItem? = null,
) {
    val buttonCfg = ThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = buttonCfg.background.filledButton.danger,
        content = buttonCfg.content.filledButton.danger
    )

    IconButtonFilled(
        component = component,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        buttonSize = buttonSize,
        buttonState = buttonState,
        indicator = indicator,
        indicatorStyle = buttonCfg.neutral.indicator.bodyS
    )
}

@Composable
fun IconButtonFilledPlus(
    component: ButtonItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonItem.IndicatorItem? = null,
) {
    val buttonCfg = ThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = buttonCfg.background.filledButton.plus,
        content = buttonCfg.content.filledButton.plus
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

@Composable
fun IconButtonFilledMarketplace(
    component: ButtonItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonItem.IndicatorItem? = null,
) {
    val buttonCfg = ThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = buttonCfg.background.filledButton.marketPlace,
        content = buttonCfg.content.filledButton.marketPlace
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

@Composable
fun IconButtonFilledSkoop(
    component: ButtonItem.VisualItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonItem.IndicatorItem? = null,
) {
    val buttonCfg = ThemeTokens.buttons
    val colors = TagSurfaceColors(
        background = buttonCfg.background.filledButton.skoop,
        content = buttonCfg.content.filledButton.skoop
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
    component: ButtonItem.VisualItem,
    onClick: () -> Unit,
    colors: TagSurfaceColors,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.MediumSize,
    buttonState: ButtonState = ButtonState.Default,
    indicator: ButtonItem.IndicatorItem? = null,
    indicatorStyle: IndicatorStyleMapper? = null,
) {
    // Medium and Large share one padding value; the difference between them comes only from
    // buttonSize.height in applyButtonSize.
    val buttonHeight = when (buttonSize) {
        ButtonSize.SmallSize -> ThemeTokens.spacing.small
        ButtonSize.MediumSize,
        ButtonSize.LargeSize -> ThemeTokens.spacing.medium
    }

    // The resting elevation is 0.dp; the pressed, hovered and focused values keep the
    // ButtonDefaults values.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
    )

    // One interaction source is remembered so that the Surface's clicks and the elevation lookup
    // see the same press state. A fresh one on each recomposition would lose the state in
    // progress.
    val interactionSource = remember { MutableInteractionSource() }

    // Only ButtonState.Default enables the button. Disabled turns off clicks and switches to the
    // disabled colors, and any state added later would also be disabled here.
    val enabled = buttonState == ButtonState.Default

    // Both locals are in force for everything drawn below, including the indicator. An
    // indicatorStyle of null falls back to DefaultIndicatorStyle, so the variants that pass no
    // style all share it.
    CompositionLocalProvider(
        LocalContentColor provides colors.background.tint.tagStyle(),
        LocalDefaultIndicatorStyle provides (indicatorStyle ?: DefaultIndicatorStyle)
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
    indicator: ButtonItem.IndicatorItem?,
    onClick: () -> Unit,
    buttonHeight: Dp,
    component: ButtonItem.VisualItem
) {
    val shape = ThemeTokens.shapes.button

    // backgroundColor and contentColor are chosen by buttonState, so the two always switch
    // together between enabled and disabled.
    val backgroundColor = when (buttonState) {
        ButtonState.Default -> colors.background.enabled
        ButtonState.Disabled -> colors.background.disabled
    }
    val contentColor = when (buttonState) {
        ButtonState.Default -> colors.content.enabled
        ButtonState.Disabled -> colors.content.disabled
    }
    // Reading .value here reads State, so a change in press state recomposes this function with
    // the new shadow elevation.
    val shadowElevation = elevation.elevation(enabled, interactionSource).value

    // The caller's modifier comes first and the size constraint is chained after it.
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
    component: ButtonItem.VisualItem,
    indicator: ButtonItem.IndicatorItem?
) {
    // buttonHeight is used here as padding on all four sides, not as a height: SmallSize gets
    // ThemeTokens.spacing.small, while MediumSize and LargeSize both get
    // ThemeTokens.spacing.medium.
    Row(
        modifier = Modifier
            .padding(buttonHeight),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ButtonComponent(
            item = component,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )

        // The indicator is drawn after the icon with SizeTokens.getSmall() of start padding, so
        // the gap between the two appears only when an indicator is present.
        if (indicator != null) {
            ButtonComponent(
                item = indicator,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = SizeTokens.getSmall())
            )
        }
    }

}

/**
 * Square buttons are fixed at buttonSize.height in both dimensions; with an indicator only the
 * height is fixed, so the width grows to fit the icon plus the indicator.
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
