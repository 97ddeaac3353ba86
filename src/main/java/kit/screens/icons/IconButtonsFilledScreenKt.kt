/*
 * Builds a catalogue of filled icon buttons from the design system, grouped into titled sections
 * for a lazy grid. Private FlowRowScope lambdas each emit a short row of buttons of one role or
 * one size. All of them use the same back icon and differ only in indicator text and enabled
 * state. Public LazyGridItemScope lambdas pair one of those rows with DSKitFlowSection and a title
 * built from a ChipColor or ChipSize label, so a grid screen can place each one as a cell. Every
 * onClick forwards to its own private no-argument function, and previewContent renders
 * FilledIconButtonsScreen with a handler that drops each event.
 */
package kit.screens.icons

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources3.DrawableIds
import components.ChipColor
import components.ChipSize
import daltetia.KitScreenEvent
import designsystem.kit.components.DSKitFlowSection
import androidx.compose.foundation.layout.FlowRowScope
import gr.vallarel.designsystem.components.buttons.IconButtonFilledAccent as AccentFilledIconButton
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonState
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import gr.vallarel.designsystem.components.buttons.IconButtonFilledDanger as DangerFilledIconButton
import gr.vallarel.designsystem.components.buttons.IconButtonFilledMarketplace as MarketplaceFilledIconButton
import gr.vallarel.designsystem.components.buttons.IconButtonFilledPlus as PlusFilledIconButton
import gr.vallarel.designsystem.components.buttons.IconButtonFilledPrimary as PrimaryFilledIconButton
import gr.vallarel.designsystem.components.buttons.IconButtonFilledSecondary as SecondaryFilledIconButton
import gr.vallarel.designsystem.components.buttons.IconButtonFilledSkoop as SkoopFilledIconButton
import gr.vallarel.designsystem.components.buttons.IconButtonFilledTertiary as TertiaryFilledIconButton

private val previewContent: @Composable () -> Unit = {
    FilledIconButtonsScreen(::ignoreEvent)
}

/**
 * This handler has no body, so any KitScreenEvent sent from the preview is dropped.
 */
private fun ignoreEvent(it: KitScreenEvent) {}

private val primaryButtonsFlowLarge: @Composable (FlowRowScope.() -> Unit) = {
    val size = ButtonSize.LargeSize
    PrimaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        buttonSize = size,
        onClick = { onPrimaryFlowFirstClick() },
    )
    PrimaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        buttonSize = size,
        indicator = ButtonUiItem.IndicatorItem("8"),
        onClick = { onPrimaryFlowSecondClick() },
    )
}

/**
 * Each button has its own named handler, and its onClick lambda only forwards to it. A body added
 * here is what the first large button's onClick calls.
 */
private fun onPrimaryFlowFirstClick() {}

private fun onPrimaryFlowSecondClick() {}

/**
 * Backs the medium size section.
 */
private val primaryButtonsFlowMedium: @Composable (FlowRowScope.() -> Unit) = {
    val size = ButtonSize.MediumSize
    PrimaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        buttonSize = size,
        onClick = { onMediumFlowFirstClick() },
    )
    PrimaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        buttonSize = size,
        indicator = ButtonUiItem.IndicatorItem("432"),
        onClick = { onMediumFlowSecondClick() },
    )
}

/**
 * Medium handlers follow the same one-per-button pattern. Renaming one means updating the matching
 * onClick lambda in primaryButtonsFlowMedium.
 */
private fun onMediumFlowFirstClick() {}

private fun onMediumFlowSecondClick() {}

/**
 * Backs the small size section.
 */
private val primaryButtonsFlowSmall: @Composable (FlowRowScope.() -> Unit) = {
    val size = ButtonSize.SmallSize
    PrimaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        buttonSize = size,
        onClick = { onSmallFlowFirstClick() },
    )
    PrimaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        buttonSize = size,
        indicator = ButtonUiItem.IndicatorItem("12"),
        onClick = { onSmallFlowSecondClick() },
    )
}

/**
 * Small handlers map in order to the two small buttons. The second belongs to the button with
 * indicator "12".
 */
private fun onSmallFlowFirstClick() {}

private fun onSmallFlowSecondClick() {}

/**
 * Content for the primary role section, not a size section. No buttonSize is passed, so each
 * button uses whatever default PrimaryFilledIconButton declares. The four buttons cover every
 * pairing of enabled or Disabled with and without an indicator. It is the only row here that shows
 * a disabled button carrying an indicator. Named arguments let buttonState and indicator follow
 * onClick without changing meaning.
 */
private val mixedButtonsFlowA: @Composable (FlowRowScope.() -> Unit) = {
    PrimaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onMixedFlowFirstClick() },
    )
    PrimaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onMixedFlowSecondClick() },
        buttonState = ButtonState.Disabled,
    )
    PrimaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onMixedFlowThirdClick() },
        indicator = ButtonUiItem.IndicatorItem("9"),
    )
    PrimaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onMixedFlowFourthClick() },
        buttonState = ButtonState.Disabled,
        indicator = ButtonUiItem.IndicatorItem("9"),
    )
}

/**
 * The four mixed handlers map in order to the four buttons above. The second and fourth belong to
 * the buttons given ButtonState.Disabled.
 */
private fun onMixedFlowFirstClick() {}

private fun onMixedFlowSecondClick() {}

private fun onMixedFlowThirdClick() {}

private fun onMixedFlowFourthClick() {}

/**
 * Secondary role row. Like the other role rows after mixedButtonsFlowA, it shows three cases in a
 * fixed order: plain, with an indicator, then Disabled, and never both on one button. No
 * buttonSize is given, so sizing comes from the component default.
 */
private val secondaryButtonsFlow: @Composable (FlowRowScope.() -> Unit) = {
    SecondaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onSecondaryFlowFirstClick() },
    )
    SecondaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onSecondaryFlowSecondClick() },
        indicator = ButtonUiItem.IndicatorItem("12"),
    )
    SecondaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onSecondaryFlowThirdClick() },
        buttonState = ButtonState.Disabled,
    )
}

/**
 * Secondary handlers, one per button in the same order as the row above.
 */
private fun onSecondaryFlowFirstClick() {}

private fun onSecondaryFlowSecondClick() {}

private fun onSecondaryFlowThirdClick() {}

/**
 * Feeds the tertiary role section.
 */
private val tertiaryButtonsFlow: @Composable (FlowRowScope.() -> Unit) = {
    TertiaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onTertiaryFlowFirstClick() },
    )
    TertiaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onTertiaryFlowSecondClick() },
        indicator = ButtonUiItem.IndicatorItem("3"),
    )
    TertiaryFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onTertiaryFlowThirdClick() },
        buttonState = ButtonState.Disabled,
    )
}

/**
 * Tertiary handlers in button order. The third is the one wired to the Disabled tertiary button.
 */
private fun onTertiaryFlowFirstClick() {}

private fun onTertiaryFlowSecondClick() {}

private fun onTertiaryFlowThirdClick() {}

/**
 * Marketplace role row, using the same plain, indicator, disabled sequence. Indicator text is
 * always passed as a String, here "2".
 */
private val marketplaceButtonsFlow: @Composable (FlowRowScope.() -> Unit) = {
    MarketplaceFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onMarketplaceFlowFirstClick() },
    )
    MarketplaceFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onMarketplaceFlowSecondClick() },
        indicator = ButtonUiItem.IndicatorItem("2"),
    )
    MarketplaceFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onMarketplaceFlowThirdClick() },
        buttonState = ButtonState.Disabled,
    )
}

/**
 * Marketplace handlers map to the three buttons above in order.
 */
private fun onMarketplaceFlowFirstClick() {}

private fun onMarketplaceFlowSecondClick() {}

private fun onMarketplaceFlowThirdClick() {}

/**
 * Plus role row. It keeps the three-case order, so a reader can compare it button by button with
 * the other role rows.
 */
private val plusButtonsFlow: @Composable (FlowRowScope.() -> Unit) = {
    PlusFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onPlusFlowFirstClick() },
    )
    PlusFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onPlusFlowSecondClick() },
        indicator = ButtonUiItem.IndicatorItem("8"),
    )
    PlusFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onPlusFlowThirdClick() },
        buttonState = ButtonState.Disabled,
    )
}

/**
 * Plus handlers in button order. The second belongs to the button with indicator "8".
 */
private fun onPlusFlowFirstClick() {}

private fun onPlusFlowSecondClick() {}

private fun onPlusFlowThirdClick() {}

/**
 * Skoop role row with a single-character indicator, "1", on its second button.
 */
private val skoopButtonsFlow: @Composable (FlowRowScope.() -> Unit) = {
    SkoopFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onSkoopFlowFirstClick() },
    )
    SkoopFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onSkoopFlowSecondClick() },
        indicator = ButtonUiItem.IndicatorItem("1"),
    )
    SkoopFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onSkoopFlowThirdClick() },
        buttonState = ButtonState.Disabled,
    )
}

/**
 * Skoop handlers, one per button in row order.
 */
private fun onSkoopFlowFirstClick() {}

private fun onSkoopFlowSecondClick() {}

private fun onSkoopFlowThirdClick() {}

/**
 * Accent role row. Its indicator "45" is two characters long, so this row shows how the indicator
 * lays out with more than one digit.
 */
private val accentButtonsFlow: @Composable (FlowRowScope.() -> Unit) = {
    AccentFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onAccentFlowFirstClick() },
    )
    AccentFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onAccentFlowSecondClick() },
        indicator = ButtonUiItem.IndicatorItem("45"),
    )
    AccentFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onAccentFlowThirdClick() },
        buttonState = ButtonState.Disabled,
    )
}

/**
 * Accent handlers in button order. The third is the one for the Disabled button.
 */
private fun onAccentFlowFirstClick() {}

private fun onAccentFlowSecondClick() {}

private fun onAccentFlowThirdClick() {}

/**
 * Danger role row. Its indicator "987" has three characters, the same length as "432" in the
 * medium size row and the longest used in this file.
 */
private val dangerButtonsFlow: @Composable (FlowRowScope.() -> Unit) = {
    DangerFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onDangerFlowFirstClick() },
    )
    DangerFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onDangerFlowSecondClick() },
        indicator = ButtonUiItem.IndicatorItem("987"),
    )
    DangerFilledIconButton(
        component = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        onClick = { onDangerFlowThirdClick() },
        buttonState = ButtonState.Disabled,
    )
}

/**
 * Danger handlers map in order to the three danger buttons.
 */
private fun onDangerFlowFirstClick() {}

private fun onDangerFlowSecondClick() {}

private fun onDangerFlowThirdClick() {}

/**
 * Public grid cell for the primary role. The title is "Role: " followed by
 * ChipColor.PRIMARY.label. The body is mixedButtonsFlowA, not one of the primary size rows. The
 * LazyGridItemScope receiver means this lambda is meant to be passed as the content of a lazy grid
 * item.
 */
val primaryRoleItem: @Composable (LazyGridItemScope.() -> Unit) = {
    DSKitFlowSection(
        title = "Role: ${ChipColor.PRIMARY.label}",
        content = mixedButtonsFlowA,
    )
}

/**
 * Secondary cell. The title comes from ChipColor.SECONDARY.label and the row from
 * secondaryButtonsFlow, so the label and the buttons must be kept matched by hand.
 */
val secondaryRoleItem: @Composable (LazyGridItemScope.() -> Unit) = {
    DSKitFlowSection(
        title = "Role: ${ChipColor.SECONDARY.label}",
        content = secondaryButtonsFlow,
    )
}

/**
 * Tertiary cell, pairing ChipColor.TERTIARY's label with the tertiary row.
 */
val tertiaryRoleItem: @Composable (LazyGridItemScope.() -> Unit) = {
    DSKitFlowSection(
        title = "Role: ${ChipColor.TERTIARY.label}",
        content = tertiaryButtonsFlow,
    )
}

/**
 * Marketplace cell. Like each role cell, it only supplies a title and a content lambda to
 * DSKitFlowSection, which handles the layout.
 */
val marketplaceRoleItem: @Composable (LazyGridItemScope.() -> Unit) = {
    DSKitFlowSection(
        title = "Role: ${ChipColor.MARKETPLACE.label}",
        content = marketplaceButtonsFlow,
    )
}

/**
 * Plus cell, titled from ChipColor.PLUS.label.
 */
val plusRoleItem: @Composable (LazyGridItemScope.() -> Unit) = {
    DSKitFlowSection(
        title = "Role: ${ChipColor.PLUS.label}",
        content = plusButtonsFlow,
    )
}

/**
 * Skoop cell, titled from ChipColor.SKOOP.label.
 */
val skoopRoleItem: @Composable (LazyGridItemScope.() -> Unit) = {
    DSKitFlowSection(
        title = "Role: ${ChipColor.SKOOP.label}",
        content = skoopButtonsFlow,
    )
}

/**
 * Accent cell, pairing ChipColor.ACCENT's label with accentButtonsFlow.
 */
val accentRoleItem: @Composable (LazyGridItemScope.() -> Unit) = {
    DSKitFlowSection(
        title = "Role: ${ChipColor.ACCENT.label}",
        content = accentButtonsFlow,
    )
}

/**
 * Danger cell, the last role cell. It pairs ChipColor.DANGER's label with dangerButtonsFlow.
 */
val dangerRoleItem: @Composable (LazyGridItemScope.() -> Unit) = {
    DSKitFlowSection(
        title = "Role: ${ChipColor.DANGER.label}",
        content = dangerButtonsFlow,
    )
}

/**
 * The size cells take their titles from ChipSize labels while the buttons use ButtonSize values.
 * Nothing in the code links the two, so LARGE here is paired with primaryButtonsFlowLarge only by
 * this lambda.
 */
val largeSizeItem: @Composable (LazyGridItemScope.() -> Unit) = {
    DSKitFlowSection(
        title = "Size: ${ChipSize.LARGE.label}",
        content = primaryButtonsFlowLarge,
    )
}

/**
 * Medium cell. It joins the ChipSize.MEDIUM label to the row that uses ButtonSize.MediumSize.
 */
val mediumSizeItem: @Composable (LazyGridItemScope.() -> Unit) = {
    DSKitFlowSection(
        title = "Size: ${ChipSize.MEDIUM.label}",
        content = primaryButtonsFlowMedium,
    )
}

/**
 * Small cell. It joins the ChipSize.SMALL label to the row that uses ButtonSize.SmallSize,
 * completing the three size sections.
 */
val smallSizeItem: @Composable (LazyGridItemScope.() -> Unit) = {
    DSKitFlowSection(
        title = "Size: ${ChipSize.SMALL.label}",
        content = primaryButtonsFlowSmall,
    )
}
