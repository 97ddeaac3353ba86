/*
 * Renders an SDK button description as a design-system button composable. UiThemedButton settles
 * the size and hands the button to one of two private renderers, chosen by its runtime type. Each
 * renderer reads ThemeMode.isDark() once and turns the SDK state into a design-system state. It
 * then picks a composable from the pair of role and kind. Icons and affixes become ButtonUiItem
 * values through private extension helpers, with the dark flag passed down so that each image URL
 * comes from icon.getImage for that mode. Nothing is remembered between calls, so each
 * recomposition repeats the whole mapping.
 */
package ui.themedbutton

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.domain.util.ButtonStyle
import app.domain.util.ButtonVariant
import app.domain.util.ColorVariant
import app.domain.util.SizeScale
import gr.vallarel.designsystem.components.buttons.ButtonFilledAccent
import gr.vallarel.designsystem.components.buttons.ButtonFilledAddToCart
import gr.vallarel.designsystem.components.buttons.ButtonFilledDanger
import gr.vallarel.designsystem.components.buttons.ButtonFilledPlus
import gr.vallarel.designsystem.components.buttons.ButtonFilledPrimary
import gr.vallarel.designsystem.components.buttons.ButtonFilledSecondary
import gr.vallarel.designsystem.components.buttons.ButtonFilledSkoop
import gr.vallarel.designsystem.components.buttons.ButtonFilledTertiary
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonState
import gr.vallarel.designsystem.components.buttons.ButtonText
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedAccent
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedDanger
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedMarketplace
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedPlus
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedPrimary
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedSecondary
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedSkoop
import gr.vallarel.designsystem.components.buttons.IconButtonOutlinedTertiary
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedAccent
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedAddToCart
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedDanger
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedPlus
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedPrimary
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedSecondary
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedSkoop
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedTertiary
import gr.vallarel.designsystem.components.buttons.IconButtonFilledAccent
import gr.vallarel.designsystem.components.buttons.IconButtonFilledDanger
import gr.vallarel.designsystem.components.buttons.IconButtonFilledMarketplace
import gr.vallarel.designsystem.components.buttons.IconButtonFilledPlus
import gr.vallarel.designsystem.components.buttons.IconButtonFilledPrimary
import gr.vallarel.designsystem.components.buttons.IconButtonFilledSecondary
import gr.vallarel.designsystem.components.buttons.IconButtonFilledSkoop
import gr.vallarel.designsystem.components.buttons.IconButtonFilledTertiary
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedButtonAffix
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.ThemedIconButton
import vallarel.sdk.domain.entities.common.GarneBexButton
import theme.ThemeMode

/**
 * Maps SDK themed buttons to design system button composables.
 * Icons are resolved against the current dark-theme setting.
 */
@Composable
fun UiThemedButton(
    button: ThemedButton,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MediumSize
) {
    // A size set on the button itself wins over the size argument, which is used only when
    // button.size is null or toSizeToken gives null. Example: button.size = LARGE with size =
    // SmallSize gives LargeSize, while button.size = null with size = SmallSize keeps SmallSize.
    val effectiveSize = button.size?.toSizeToken() ?: size
    // Dispatch is on the runtime type: GarneBexButton goes to the text-label renderer and
    // ThemedIconButton to the icon renderer. Both receive the resolved effectiveSize, not the raw
    // size argument.
    when (button) {
        is GarneBexButton -> UiGarneBexButton(button, onClick, modifier, effectiveSize)
        is ThemedIconButton -> UiThemedIconButton(button, onClick, modifier, effectiveSize)
    }
}

/**
 * Draws an icon-only button. The icon becomes an image item and an optional end indicator becomes
 * an indicator item. The role then picks one of eight colour families, and kind picks filled or
 * outlined within it.
 */
@Composable
private fun UiThemedIconButton(
    button: ThemedIconButton,
    onClick: () -> Unit,
    modifier: Modifier,
    size: ButtonSize
) {
    // Read once here so that the icon image and every composable chosen below use the same dark
    // flag.
    val mode = ThemeMode.isDark()
    val visual = ButtonUiItem.VisualItem.ImageItem(button.icon.getImage(mode).url)
    // This is null when the button has no indicatorEnd, and the filled composables then receive
    // null for that slot.
    val indicator = button.indicatorEnd?.let { ButtonUiItem.IndicatorItem(it.value) }
    val kind = button.kind
    // Only ThemedButtonState.Disabled maps to ButtonState.Disabled; any other state is drawn as
    // Default.
    val dsState = if (button.state is ThemedButtonState.Disabled) ButtonState.Disabled else ButtonState.Default
    when (button.role) {
        ColorVariant.PRIMARY -> when (kind) {
            ButtonVariant.FILLED -> IconButtonFilledPrimary(visual, onClick, modifier, size, dsState, indicator)
            // Outlined icon composables take no indicator argument in any role, so indicatorEnd is
            // shown only when kind is FILLED.
            ButtonVariant.OUTLINED -> IconButtonOutlinedPrimary(visual, onClick, modifier, size, dsState)
        }

        ColorVariant.SECONDARY -> when (kind) {
            ButtonVariant.FILLED -> IconButtonFilledSecondary(visual, onClick, modifier, size, dsState, indicator)
            ButtonVariant.OUTLINED -> IconButtonOutlinedSecondary(visual, onClick, modifier, size, dsState)
        }

        ColorVariant.TERTIARY -> when (kind) {
            ButtonVariant.FILLED -> IconButtonFilledTertiary(visual, onClick, modifier, size, dsState, indicator)
            ButtonVariant.OUTLINED -> IconButtonOutlinedTertiary(visual, onClick, modifier, size, dsState)
        }

        ColorVariant.PLUS -> when (kind) {
            ButtonVariant.FILLED -> IconButtonFilledPlus(visual, onClick, modifier, size, dsState, indicator)
            ButtonVariant.OUTLINED -> IconButtonOutlinedPlus(visual, onClick, modifier, size, dsState)
        }

        ColorVariant.SKOOP -> when (kind) {
            ButtonVariant.FILLED -> IconButtonFilledSkoop(visual, onClick, modifier, size, dsState, indicator)
            ButtonVariant.OUTLINED -> IconButtonOutlinedSkoop(visual, onClick, modifier, size, dsState)
        }

        ColorVariant.ACCENT -> when (kind) {
            ButtonVariant.FILLED -> IconButtonFilledAccent(visual, onClick, modifier, size, dsState, indicator)
            ButtonVariant.OUTLINED -> IconButtonOutlinedAccent(visual, onClick, modifier, size, dsState)
        }

        ColorVariant.DANGER -> when (kind) {
            ButtonVariant.FILLED -> IconButtonFilledDanger(visual, onClick, modifier, size, dsState, indicator)
            ButtonVariant.OUTLINED -> IconButtonOutlinedDanger(visual, onClick, modifier, size, dsState)
        }

        // MARKETPLACE has its own pair of icon composables here, while in the text-label renderer
        // below it maps to the AddToCart composables.
        ColorVariant.MARKETPLACE -> when (kind) {
            ButtonVariant.FILLED -> IconButtonFilledMarketplace(visual, onClick, modifier, size, dsState, indicator)
            ButtonVariant.OUTLINED -> IconButtonOutlinedMarketplace(visual, onClick, modifier, size, dsState)
        }
    }
}

/**
 * Draws a button with a text label and optional prefix and suffix affixes. A TEXT kind takes an
 * early path that ignores role. FILLED and OUTLINED are then dispatched by role, and the kind also
 * decides which affix converter is applied.
 */
@Composable
private fun UiGarneBexButton(
    button: GarneBexButton,
    onClick: () -> Unit,
    modifier: Modifier,
    size: ButtonSize
) {
    // The same label string is passed to every composable below, including ButtonText.
    val text = button.text.value
    val mode = ThemeMode.isDark()
    // This follows the same state rule as the icon renderer: Disabled becomes
    // ButtonState.Disabled, and every other state becomes Default.
    val dsState = if (button.state is ThemedButtonState.Disabled) ButtonState.Disabled else ButtonState.Default

    if (button.kind == ButtonStyle.TEXT) {
        // For TEXT buttons the affixes go through toButtonAffix, so both icon and indicator
        // affixes reach startIcon and endIcon.
        val prefix = button.prefix?.toButtonAffix(mode)
        val suffix = button.suffix?.toButtonAffix(mode)
        ButtonText(
            text = text,
            onClick = onClick,
            modifier = modifier,
            buttonSize = size,
            buttonState = dsState,
            startIcon = prefix,
            endIcon = suffix
        )
        // Returning here keeps a TEXT button out of the role dispatch, where every TEXT case falls
        // into an empty else branch. As a result, role never changes how a text-style button is
        // drawn.
        return
    }

    // Role picks the colour family. OUTLINED branches in every role convert affixes with
    // toIconAffix, which keeps only icons. FILLED branches use toButtonAffix, which also keeps
    // indicators, in every role except DANGER, whose FILLED branch also uses toIconAffix.
    when (button.role) {
        ColorVariant.PRIMARY -> when (button.kind) {
            ButtonStyle.FILLED -> {
                val p = button.prefix?.toButtonAffix(mode)
                val s = button.suffix?.toButtonAffix(mode)
                ButtonFilledPrimary(text, onClick, modifier, size, dsState, p, s)
            }

            ButtonStyle.OUTLINED -> {
                // Example: a suffix that is an IndicatorAffix whose text value is "3" becomes null
                // here, so the outlined button shows no indicator. The FILLED branch above would
                // instead pass IndicatorItem("3").
                val p = button.prefix?.toIconAffix(mode)
                val s = button.suffix?.toIconAffix(mode)
                ButtonOutlinedPrimary(text, onClick, modifier, size, dsState, p, s)
            }

            else -> { /* TEXT is handled above */
            }
        }

        ColorVariant.SECONDARY -> when (button.kind) {
            ButtonStyle.FILLED -> {
                val p = button.prefix?.toButtonAffix(mode)
                val s = button.suffix?.toButtonAffix(mode)
                ButtonFilledSecondary(text, onClick, modifier, size, dsState, p, s)
            }

            ButtonStyle.OUTLINED -> {
                val p = button.prefix?.toIconAffix(mode)
                val s = button.suffix?.toIconAffix(mode)
                ButtonOutlinedSecondary(text, onClick, modifier, size, dsState, p, s)
            }

            else -> { /* TEXT is handled above */
            }
        }

        ColorVariant.TERTIARY -> when (button.kind) {
            ButtonStyle.FILLED -> {
                val p = button.prefix?.toButtonAffix(mode)
                val s = button.suffix?.toButtonAffix(mode)
                ButtonFilledTertiary(text, onClick, modifier, size, dsState, p, s)
            }

            ButtonStyle.OUTLINED -> {
                // An indicator suffix on a TERTIARY outlined button is dropped; icon suffixes are kept.
                val p = button.prefix?.toIconAffix(mode)
                val s = button.suffix?.toIconAffix(mode)
                // Both the prefix and the suffix are passed here.
                ButtonOutlinedTertiary(text, onClick, modifier, size, dsState, p, s)
            }

            else -> { /* TEXT is handled above */
            }
        }

        ColorVariant.PLUS -> when (button.kind) {
            ButtonStyle.FILLED -> {
                val p = button.prefix?.toButtonAffix(mode)
                val s = button.suffix?.toButtonAffix(mode)
                ButtonFilledPlus(text, onClick, modifier, size, dsState, p, s)
            }

            ButtonStyle.OUTLINED -> {
                val p = button.prefix?.toIconAffix(mode)
                val s = button.suffix?.toIconAffix(mode)
                ButtonOutlinedPlus(text, onClick, modifier, size, dsState, p, s)
            }

            else -> { /* TEXT is handled above */
            }
        }

        ColorVariant.SKOOP -> when (button.kind) {
            ButtonStyle.FILLED -> {
                val p = button.prefix?.toButtonAffix(mode)
                val s = button.suffix?.toButtonAffix(mode)
                ButtonFilledSkoop(text, onClick, modifier, size, dsState, p, s)
            }

            ButtonStyle.OUTLINED -> {
                val p = button.prefix?.toIconAffix(mode)
                val s = button.suffix?.toIconAffix(mode)
                ButtonOutlinedSkoop(text, onClick, modifier, size, dsState, p, s)
            }

            else -> { /* TEXT is handled above */
            }
        }

        ColorVariant.ACCENT -> when (button.kind) {
            ButtonStyle.FILLED -> {
                val p = button.prefix?.toButtonAffix(mode)
                val s = button.suffix?.toButtonAffix(mode)
                ButtonFilledAccent(text, onClick, modifier, size, dsState, p, s)
            }

            ButtonStyle.OUTLINED -> {
                val p = button.prefix?.toIconAffix(mode)
                val s = button.suffix?.toIconAffix(mode)
                ButtonOutlinedAccent(text, onClick, modifier, size, dsState, p, s)
            }

            else -> { /* TEXT is handled above */
            }
        }

        ColorVariant.DANGER -> when (button.kind) {
            ButtonStyle.FILLED -> {
                val p = button.prefix?.toIconAffix(mode)
                val s = button.suffix?.toIconAffix(mode)
                ButtonFilledDanger(text, onClick, modifier, size, dsState, p, s)
            }

            ButtonStyle.OUTLINED -> {
                val p = button.prefix?.toIconAffix(mode)
                val s = button.suffix?.toIconAffix(mode)
                ButtonOutlinedDanger(text, onClick, modifier, size, dsState, p, s)
            }

            else -> { /* TEXT is handled above */
            }
        }

        ColorVariant.MARKETPLACE -> when (button.kind) {
            ButtonStyle.FILLED -> {
                val p = button.prefix?.toButtonAffix(mode)
                val s = button.suffix?.toButtonAffix(mode)
                // MARKETPLACE text buttons render the AddToCart composables. Affix handling is the
                // same as in most roles, with indicators kept only for FILLED.
                ButtonFilledAddToCart(text, onClick, modifier, size, dsState, p, s)
            }

            ButtonStyle.OUTLINED -> {
                val p = button.prefix?.toIconAffix(mode)
                val s = button.suffix?.toIconAffix(mode)
                ButtonOutlinedAddToCart(text, onClick, modifier, size, dsState, p, s)
            }

            else -> { /* TEXT is handled above */
            }
        }
    }
}

/**
 * Converts an affix into an item for a slot that accepts any ButtonUiItem. An icon becomes an
 * ImageItem with the URL for the given dark flag, and an indicator becomes an IndicatorItem
 * carrying its text value. Any other affix subtype yields null, which leaves the slot empty.
 */
private fun ThemedButtonAffix.toButtonAffix(isDark: Boolean): ButtonUiItem? = when (this) {
    is ThemedButtonAffix.IconAffix -> ButtonUiItem.VisualItem.ImageItem(icon.getImage(isDark).url)
    is ThemedButtonAffix.IndicatorAffix -> ButtonUiItem.IndicatorItem(text.value)
    else -> null
}

/**
 * This is a narrower converter for slots typed as VisualItem: only icon affixes produce a value,
 * and an indicator or any other affix yields null.
 */
private fun ThemedButtonAffix.toIconAffix(isDark: Boolean): ButtonUiItem.VisualItem? = when (this) {
    is ThemedButtonAffix.IconAffix -> ButtonUiItem.VisualItem.ImageItem(icon.getImage(isDark).url)
    else -> null
}

/**
 * The receiver is nullable so that a missing size can be mapped directly. Null, and any SizeScale
 * value other than the three listed, yields null, which makes UiThemedButton fall back to its size
 * argument.
 */
private fun SizeScale?.toSizeToken(): ButtonSize? =
    when (this) {
        SizeScale.SMALL -> ButtonSize.SmallSize
        SizeScale.MEDIUM -> ButtonSize.MediumSize
        SizeScale.LARGE -> ButtonSize.LargeSize
        else -> null
    }
