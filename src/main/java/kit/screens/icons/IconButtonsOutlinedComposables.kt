/*
 * Builds the sample content for a design-kit screen of outlined icon buttons, grouped into
 * labelled sections. Each public lambda is handed to a lazy grid as one item. It calls a private
 * item function, which opens a FlowSection with a "Size: …" or "Role: …" heading and passes the
 * section's receiver scope to a flowSection helper that emits the buttons. The three size sections
 * each show one primary button at a large, medium or small ButtonSize. Each role section shows two
 * buttons of that role's variant, the first enabled and the second disabled. Every button uses the
 * ic_back drawable and a click handler with an empty body, and the object holds no state.
 */
package kit.screens.icons

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import components.ChipColor
import components.ChipSize
import daltetia.KitScreen
import designsystem.kit.components.DSKitFlowSection as FlowSection
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonState
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedAccent
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedDanger
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedMarketplace
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedPlus
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedPrimary
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedSecondary
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedSkoop
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedTertiary
import app.resources3.DrawableIds

/**
 * Composable content for the outlined icon buttons kit screen.
 */
internal object IconButtonsOutlinedComposables {

    /**
     * Draws the whole OutlinedIconButtonsScreen with an event callback that discards every
     * KitScreen event, so the screen can be rendered without anything handling its events.
     */
    @Composable
    private fun previewContent() {
        OutlinedIconButtonsScreen(::ignorePreviewEvent)
    }

    /**
     * Its signature matches the event callback passed in previewContent, and the suppression
     * silences the warning for the parameter it never reads.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun ignorePreviewEvent(event: KitScreen) {
        // No state to update in preview.
    }

    /**
     * Each public lambda adapts a LazyGridItemScope item slot to one FlowSection, so the screen can
     * list them as lazy items; the scope argument is passed through but never read.
     */
    val sizeLargeLambda: @Composable (LazyGridItemScope) -> Unit = {
        sizeLargeItem(it)
    }

    /**
     * The item parameter exists only to fit the lambda type. The section body passes its receiver
     * to flowSectionBackButton, which draws one primary outlined icon button at
     * ButtonSize.LargeSize.
     */
    @Composable
    private fun sizeLargeItem(item: LazyGridItemScope) {
        // The heading comes from ChipSize.LARGE as a string, while the drawn size comes from
        // ButtonSize.LargeSize in the helper, so changing one enum does not change the other.
        FlowSection("Size: ${ChipSize.LARGE}") { flowSectionBackButton(this) }
    }

    val sizeMediumLambda: @Composable (LazyGridItemScope) -> Unit = {
        sizeMediumItem(it)
    }

    /**
     * Same pattern as sizeLargeItem, but flowSectionIconButton draws the primary button at
     * ButtonSize.MediumSize.
     */
    @Composable
    private fun sizeMediumItem(item: LazyGridItemScope) {
        // The heading is taken from ChipSize.MEDIUM, not from the ButtonSize used for the button.
        FlowSection("Size: ${ChipSize.MEDIUM}") { flowSectionIconButton(this) }
    }

    val sizeSmallLambda: @Composable (LazyGridItemScope) -> Unit = {
        sizeSmallItem(it)
    }

    /**
     * Same pattern again, but flowSectionOutlinedButton draws the primary button at
     * ButtonSize.SmallSize.
     */
    @Composable
    private fun sizeSmallItem(item: LazyGridItemScope) {
        FlowSection("Size: ${ChipSize.SMALL}") { flowSectionOutlinedButton(this) }
    }

    val rolePrimaryLambda: @Composable (LazyGridItemScope) -> Unit = {
        rolePrimaryItem(it)
    }

    @Composable
    private fun rolePrimaryItem(item: LazyGridItemScope) {
        // Role headings use ChipColor names, but the button variant is chosen by which flowSection
        // function is called here. Primary pairs with the Primary buttons, Secondary with
        // Secondary, and so on.
        FlowSection("Role: ${ChipColor.PRIMARY}") { flowSectionDualPrimaryButtons(this) }
    }

    val roleSecondaryLambda: @Composable (LazyGridItemScope) -> Unit = {
        roleSecondaryItem(it)
    }

    /**
     * Follows the rolePrimaryItem pattern: the Secondary heading pairs with the
     * IconButtonOutlinedSecondary pair.
     */
    @Composable
    private fun roleSecondaryItem(item: LazyGridItemScope) {
        FlowSection("Role: ${ChipColor.SECONDARY}") { flowSectionDualSecondaryButtons(this) }
    }

    val roleTertiaryLambda: @Composable (LazyGridItemScope) -> Unit = {
        roleTertiaryItem(it)
    }

    /**
     * The Tertiary heading pairs with the IconButtonOutlinedTertiary pair.
     */
    @Composable
    private fun roleTertiaryItem(item: LazyGridItemScope) {
        FlowSection("Role: ${ChipColor.TERTIARY}") { flowSectionDualTertiaryButtons(this) }
    }

    val roleMarketplaceLambda: @Composable (LazyGridItemScope) -> Unit = {
        roleMarketplaceItem(it)
    }

    /**
     * The Marketplace heading pairs with the IconButtonOutlinedMarketplace pair.
     */
    @Composable
    private fun roleMarketplaceItem(item: LazyGridItemScope) {
        FlowSection("Role: ${ChipColor.MARKETPLACE}") { flowSectionDualMarketplaceButtons(this) }
    }

    val rolePlusLambda: @Composable (LazyGridItemScope) -> Unit = {
        rolePlusItem(it)
    }

    /**
     * The Plus heading pairs with the IconButtonOutlinedPlus pair.
     */
    @Composable
    private fun rolePlusItem(item: LazyGridItemScope) {
        FlowSection("Role: ${ChipColor.PLUS}") { flowSectionDualPlusButtons(this) }
    }

    val roleSkoopLambda: @Composable (LazyGridItemScope) -> Unit = {
        roleSkoopItem(it)
    }

    /**
     * The Skoop heading pairs with the IconButtonOutlinedSkoop pair.
     */
    @Composable
    private fun roleSkoopItem(item: LazyGridItemScope) {
        FlowSection("Role: ${ChipColor.SKOOP}") { flowSectionDualSkoopButtons(this) }
    }

    val roleAccentLambda: @Composable (LazyGridItemScope) -> Unit = {
        roleAccentItem(it)
    }

    /**
     * The Accent heading pairs with the IconButtonOutlinedAccent pair.
     */
    @Composable
    private fun roleAccentItem(item: LazyGridItemScope) {
        FlowSection("Role: ${ChipColor.ACCENT}") { flowSectionDualAccentButtons(this) }
    }

    val roleDangerLambda: @Composable (LazyGridItemScope) -> Unit = {
        roleDangerItem(it)
    }

    @Composable
    private fun roleDangerItem(item: LazyGridItemScope) {
        // Danger is the last role shown.
        FlowSection("Role: ${ChipColor.DANGER}") { flowSectionDualDangerButtons(this) }
    }

    /**
     * The scope parameter is never read. The button is emitted directly into whatever composition
     * calls this helper.
     */
    @Composable
    private fun flowSectionBackButton(scope: FlowRowScope) {
        // painterResource can only be called during composition, which is why this helper and
        // every other button helper are marked @Composable.
        IconButtonOutlinedPrimary(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
            ::emptyAction,
            size = ButtonSize.LargeSize
        )
    }

    /**
     * Passed as a function reference, which fits the no-argument click callback the button takes.
     */
    private fun emptyAction() {
        // Sample-only ignored action.
    }

    /**
     * Differs from flowSectionBackButton only in its ButtonSize and its click handler.
     */
    @Composable
    private fun flowSectionIconButton(scope: FlowRowScope) {
        IconButtonOutlinedPrimary(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
            ::onIconButtonClick,
            size = ButtonSize.MediumSize
        )
    }

    private fun onIconButtonClick() {
    }

    /**
     * Differs from the other two size helpers only in ButtonSize.SmallSize and its handler.
     */
    @Composable
    private fun flowSectionOutlinedButton(scope: FlowRowScope) {
        IconButtonOutlinedPrimary(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
            ::onOutlinedButtonClick,
            size = ButtonSize.SmallSize
        )
    }

    private fun onOutlinedButtonClick() {
    }

    /**
     * Each dual helper emits two buttons of one variant, one after the other, into the caller's
     * composition. The first keeps the default state and the second passes ButtonState.Disabled,
     * so each section shows both states. Neither call passes size, so both buttons use the
     * component's default size.
     */
    @Composable
    private fun flowSectionDualPrimaryButtons(scope: FlowRowScope) {
        // The click is wrapped in a lambda here, while the size helpers pass a function reference.
        // Both forms give the button a no-argument callback.
        IconButtonOutlinedPrimary(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onFirstDualButtonClick() },
        )
        // The disabled button still receives its own handler, so the two buttons never share a
        // callback.
        IconButtonOutlinedPrimary(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onSecondDualButtonClick() },
            state = ButtonState.Disabled,
        )
    }

    /**
     * Empty body, so clicking the enabled primary button changes nothing on screen.
     */
    private fun onFirstDualButtonClick() {
    }

    private fun onSecondDualButtonClick() {
    }

    /**
     * Same enabled-then-disabled pair as flowSectionDualPrimaryButtons, using
     * IconButtonOutlinedDanger.
     */
    @Composable
    private fun flowSectionDualDangerButtons(scope: FlowRowScope) {
        IconButtonOutlinedDanger(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onFirstDangerClick() },
        )
        IconButtonOutlinedDanger(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onSecondDangerClick() },
            state = ButtonState.Disabled,
        )
    }

    private fun onFirstDangerClick() {
    }

    private fun onSecondDangerClick() {
    }

    /**
     * Same enabled-then-disabled pair, using IconButtonOutlinedTertiary.
     */
    @Composable
    private fun flowSectionDualTertiaryButtons(scope: FlowRowScope) {
        IconButtonOutlinedTertiary(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onFirstTertiaryClick() },
        )
        IconButtonOutlinedTertiary(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onSecondTertiaryClick() },
            state = ButtonState.Disabled,
        )
    }

    private fun onFirstTertiaryClick() {
    }

    private fun onSecondTertiaryClick() {
    }

    /**
     * Same enabled-then-disabled pair, using IconButtonOutlinedSecondary.
     */
    @Composable
    private fun flowSectionDualSecondaryButtons(scope: FlowRowScope) {
        IconButtonOutlinedSecondary(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onFirstSecondaryClick() },
        )
        IconButtonOutlinedSecondary(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onSecondSecondaryClick() },
            state = ButtonState.Disabled,
        )
    }

    private fun onFirstSecondaryClick() {
    }

    private fun onSecondSecondaryClick() {
    }

    /**
     * Same enabled-then-disabled pair, using IconButtonOutlinedMarketplace.
     */
    @Composable
    private fun flowSectionDualMarketplaceButtons(scope: FlowRowScope) {
        IconButtonOutlinedMarketplace(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onFirstMarketplaceClick() },
        )
        IconButtonOutlinedMarketplace(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onSecondMarketplaceClick() },
            state = ButtonState.Disabled,
        )
    }

    private fun onFirstMarketplaceClick() {
    }

    private fun onSecondMarketplaceClick() {
    }

    /**
     * Same enabled-then-disabled pair, using IconButtonOutlinedPlus.
     */
    @Composable
    private fun flowSectionDualPlusButtons(scope: FlowRowScope) {
        IconButtonOutlinedPlus(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onFirstPlusClick() },
        )
        IconButtonOutlinedPlus(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onSecondPlusClick() },
            state = ButtonState.Disabled,
        )
    }

    private fun onFirstPlusClick() {
    }

    private fun onSecondPlusClick() {
    }

    /**
     * Same enabled-then-disabled pair, using IconButtonOutlinedSkoop.
     */
    @Composable
    private fun flowSectionDualSkoopButtons(scope: FlowRowScope) {
        IconButtonOutlinedSkoop(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onFirstSkoopClick() },
        )
        IconButtonOutlinedSkoop(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onSecondSkoopClick() },
            state = ButtonState.Disabled,
        )
    }

    private fun onFirstSkoopClick() {
    }

    private fun onSecondSkoopClick() {
    }

    /**
     * Same enabled-then-disabled pair, using IconButtonOutlinedAccent, the last of the dual
     * helpers in this object.
     */
    @Composable
    private fun flowSectionDualAccentButtons(scope: FlowRowScope) {
        IconButtonOutlinedAccent(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onFirstAccentClick() },
        )
        IconButtonOutlinedAccent(
                ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
                    { onSecondAccentClick() },
            state = ButtonState.Disabled,
        )
    }

    private fun onFirstAccentClick() {
    }

    /**
     * Like every handler here it has an empty body, so pressing the disabled Accent button
     * triggers no state change even if the component delivers the click.
     */
    private fun onSecondAccentClick() {
    }

}
