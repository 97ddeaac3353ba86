/*
 * Draws filled buttons: each public variant hands one colour pair, built by filledColors, to a
 * single private body that lays out the label and the optional visuals. The body derives enabled
 * from the state and picks the background and content colours from the disabled, pressed or
 * default slots on each recomposition. It pads the row according to which visuals are present. One
 * remembered interaction source is shared by the Surface, which emits the presses, and by the
 * pressed-state collector, so pressing recolours the button.
 */
package gr.vallarel.designsystem.components.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import button.colors.ButtonOutlinedColors as VariantColors
import button.colors.ButtonStateColors
import button.colors.secondaryColors
import button.colors.tertiaryColors
import theme.ThemeTokens

/**
 * Filled buttons: a solid background in the variant's colour, the label, and optional leading and
 * trailing items (icon, image or indicator). The background of each variant is its complete state
 * set among the colour presets (secondaryColors), the label and icons take its tertiaryColors set.
 */
private fun filledColors(pick: VariantColors.() -> ButtonStateColors) =
    ButtonFilledColors(background = secondaryColors().pick(), content = tertiaryColors().pick())

/** The primary filled button under its plain name. */
@Composable
fun ButtonFilled(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    leadingVisual: ButtonUiItem? = null,
    trailingVisual: ButtonUiItem? = null,
) = ButtonFilledPrimary(text, onClick, modifier, size, state, leadingVisual, trailingVisual)

/**
 * Background and content both take the primary slot of their presets; the variants below differ
 * only in the slot their lambda picks.
 */
@Composable
fun ButtonFilledPrimary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    leadingVisual: ButtonUiItem? = null,
    trailingVisual: ButtonUiItem? = null,
) = ButtonFilledBody(text, onClick, filledColors { primary }, modifier, size, state, leadingVisual, trailingVisual)

@Composable
fun ButtonFilledSecondary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    leadingVisual: ButtonUiItem? = null,
    trailingVisual: ButtonUiItem? = null,
) = ButtonFilledBody(text, onClick, filledColors { secondary }, modifier, size, state, leadingVisual, trailingVisual)

@Composable
fun ButtonFilledTertiary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    leadingVisual: ButtonUiItem? = null,
    trailingVisual: ButtonUiItem? = null,
) = ButtonFilledBody(text, onClick, filledColors { tertiary }, modifier, size, state, leadingVisual, trailingVisual)

@Composable
fun ButtonFilledAddToCart(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    leadingVisual: ButtonUiItem? = null,
    trailingVisual: ButtonUiItem? = null,
) = ButtonFilledBody(text, onClick, filledColors { addToCart }, modifier, size, state, leadingVisual, trailingVisual)

@Composable
fun ButtonFilledPlus(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    leadingVisual: ButtonUiItem? = null,
    trailingVisual: ButtonUiItem? = null,
) = ButtonFilledBody(text, onClick, filledColors { plus }, modifier, size, state, leadingVisual, trailingVisual)

@Composable
fun ButtonFilledSkoop(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    leadingVisual: ButtonUiItem? = null,
    trailingVisual: ButtonUiItem? = null,
) = ButtonFilledBody(text, onClick, filledColors { skoop }, modifier, size, state, leadingVisual, trailingVisual)

@Composable
fun ButtonFilledAccent(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    leadingVisual: ButtonUiItem? = null,
    trailingVisual: ButtonUiItem? = null,
) = ButtonFilledBody(text, onClick, filledColors { accent }, modifier, size, state, leadingVisual, trailingVisual)

@Composable
fun ButtonFilledDanger(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    state: ButtonState = ButtonState.Default,
    leadingVisual: ButtonUiItem? = null,
    trailingVisual: ButtonUiItem? = null,
) = ButtonFilledBody(text, onClick, filledColors { danger }, modifier, size, state, leadingVisual, trailingVisual)

/**
 * Shared body of the filled variants. Only ButtonState.Default is enabled; the background and the
 * content follow the disabled and pressed states, and the height is a minimum from the size.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ButtonFilledBody(
    text: String,
    onClick: () -> Unit,
    colors: ButtonFilledColors,
    modifier: Modifier,
    size: ButtonSize,
    state: ButtonState,
    leadingVisual: ButtonUiItem?,
    trailingVisual: ButtonUiItem?,
) {
    // Remembered so the same source survives recomposition; a new source on each pass would lose
    // the press that the collector tracks.
    val interactionSource = remember { MutableInteractionSource() }
    // Turns true while the Surface reports a press through the shared source, and the
    // recomposition this triggers swaps the colours below.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Any state other than Default disables the Surface, so onClick is not called.
    val enabled = state is ButtonState.Default
    // Disabled is checked first, so a disabled button keeps its disabled pair even while a press
    // is recorded; otherwise pressed wins over default.
    val (background, content) = when {
        !enabled -> colors.background.disabled to colors.content.disabled
        isPressed -> colors.background.pressed to colors.content.pressed
        else -> colors.background.default to colors.content.default
    }
    // The result depends on the size and on which visuals are present, and it is split into the
    // start and end values.
    val (startPadding, endPadding) =
        vallarelButtonHorizontalPadding(size, leadingVisual != null, trailingVisual != null)
    // heightIn sets only a minimum, so a label in a larger font can make the button taller;
    // contentColor is what the Text reads as its default colour.
    Surface(
        onClick = onClick,
        modifier = modifier.heightIn(min = size.height),
        enabled = enabled,
        shape = ThemeTokens.shapes.button,
        color = background,
        contentColor = content,
        interactionSource = interactionSource,
    ) {
        // spacedBy with CenterHorizontally leaves a fixed gap between items and centres the group
        // when the button is wider than its content.
        Row(
            modifier = Modifier.padding(start = startPadding, end = endPadding),
            horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.xxSmall, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null visual adds nothing, so no gap is left on that side.
            leadingVisual?.let { VallarelButtonComponent(uiItem = it) }
            // Kept to one line: a long label is cut with an ellipsis instead of wrapping and
            // changing the height.
            Text(text = text, style = buttonTextStyle(size), maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Drawn after the label, with the same gap as the leading visual.
            trailingVisual?.let { VallarelButtonComponent(uiItem = it) }
        }
    }
}
