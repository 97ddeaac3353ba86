/*
 * Renders an interactive playground for icon buttons. A preview area shows one button built from
 * the current selections, and a list of controls lets the user change those selections and copy a
 * matching source snippet. playgroundScreen owns five saveable state holders and hands the same
 * objects to both the preview and the controls, so a write from a dropdown or checkbox recomposes
 * the preview and the snippet together. The preview path maps the size choice to a ButtonSize,
 * then dispatches first on kind and then on role to a filled or outlined button composable. The
 * snippet path follows the same kind split but produces plain text, and only its filled branch
 * carries the end indicator.
 */
package kit.screens.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import components.ChipColor
import components.ChipSize
import components.ChipVariant
import designsystem.buttons.state.ButtonCheckedStateMapper
import designsystem.buttons.state.IndicatorLabelStateMapper
import designsystem.kit.components.DSKitLabeledCheckBox
import designsystem.kit.components.DSKitPlaygroundLayout
import designsystem.kit.components.DropDown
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
import gr.vallarel.designsystem.components.buttons.IconButtonFilledAccent as iconButtonFilledAccent
import gr.vallarel.designsystem.components.buttons.IconButtonFilledDanger as iconButtonFilledDanger
import gr.vallarel.designsystem.components.buttons.IconButtonFilledMarketplace as iconButtonFilledMarketplace
import gr.vallarel.designsystem.components.buttons.IconButtonFilledPlus as iconButtonFilledPlus
import gr.vallarel.designsystem.components.buttons.IconButtonFilledPrimary as iconButtonFilledPrimary
import gr.vallarel.designsystem.components.buttons.IconButtonFilledSecondary as iconButtonFilledSecondary
import gr.vallarel.designsystem.components.buttons.IconButtonFilledSkoop as iconButtonFilledSkoop
import gr.vallarel.designsystem.components.buttons.IconButtonFilledTertiary as iconButtonFilledTertiary
import app.resources3.DrawableIds
import theme.VallarelTheme

@Composable
fun playgroundScreen() {
    // The selections start at FILLED, PRIMARY, MEDIUM, enabled and no indicator. rememberSaveable
    // keeps the chosen values through activity recreation, so the playground does not reset on
    // rotation.
    val kind = rememberSaveable { mutableStateOf(ChipVariant.FILLED) }
    val role = rememberSaveable { mutableStateOf(ChipColor.PRIMARY) }
    val size = rememberSaveable { mutableStateOf(ChipSize.MEDIUM) }
    // The button state and the nullable indicator are saved through the explicit savers
    // ButtonCheckedStateMapper and IndicatorLabelStateMapper rather than default bundle handling;
    // the "4" argument is passed to that saver as written.
    val enabled = rememberSaveable(saver = ButtonCheckedStateMapper()) {
        mutableStateOf(ButtonState.Default)
    }
    // The indicator starts as null, so the first filled preview has no indicator until the
    // checkbox sets one.
    val indicatorEnd = rememberSaveable(saver = IndicatorLabelStateMapper("4")) {
        mutableStateOf<ButtonUiItem.IndicatorItem?>(null)
    }

    // The preview and controls lambdas receive the identical state objects: the controls write
    // .value and the preview reads it, which is the only path by which a control change reaches
    // the button. The controls lambda runs in a LazyListScope, which is why buildPlaygroundLayout
    // is an extension on that scope.
    DSKitPlaygroundLayout(
        preview = {
            playgroundContent(
                kind = kind,
                role = role,
                size = size,
                enabled = enabled,
                indicatorEnd = indicatorEnd
            )
        },
        controls = {
            buildPlaygroundLayout(
                kind = kind,
                role = role,
                size = size,
                enabled = enabled,
                indicatorEnd = indicatorEnd
            )
        }
    )
}

@Composable
private fun iconButtonPreview(
    kind: ChipVariant,
    role: ChipColor,
    buttonSize: ButtonSize,
    buttonState: ButtonState,
    indicatorEnd: ButtonUiItem.IndicatorItem?,
    modifier: Modifier = Modifier
) {
    // The box is held at least 100dp tall and centers the button, so the preview area keeps a
    // floor height whichever button size is chosen.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 100.dp),
        contentAlignment = Alignment.Center
    ) {
        // The OUTLINED branch does not pass indicatorEnd, so an indicator set in the controls
        // appears only while kind is FILLED.
        when (kind) {
            ChipVariant.FILLED -> {
                filledIconButtonPreview(
                    role = role,
                    buttonSize = buttonSize,
                    buttonState = buttonState,
                    indicatorEnd = indicatorEnd
                )
            }
            ChipVariant.OUTLINED -> {
                outlinedIconButtonPreview(
                    role = role,
                    buttonSize = buttonSize,
                    buttonState = buttonState
                )
            }
        }
    }
}

@Composable
private fun filledIconButtonPreview(
    role: ChipColor,
    buttonSize: ButtonSize,
    buttonState: ButtonState,
    indicatorEnd: ButtonUiItem.IndicatorItem?
) {
    // Every role draws the ic_back drawable. painterResource is composable, so the icon item is
    // built here during composition rather than passed in from state.
    val icon = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back))

    // Each role maps to its own filled composable with identical arguments. onClick is a no-op, so
    // tapping the preview changes no playground state.
    when (role) {
        ChipColor.PRIMARY -> iconButtonFilledPrimary(
            component = icon,
            onClick = { },
            buttonSize = buttonSize,
            buttonState = buttonState,
            indicator = indicatorEnd
        )
        ChipColor.SECONDARY -> iconButtonFilledSecondary(
            component = icon,
            onClick = { },
            buttonSize = buttonSize,
            buttonState = buttonState,
            indicator = indicatorEnd
        )
        ChipColor.TERTIARY -> iconButtonFilledTertiary(
            component = icon,
            onClick = { },
            buttonSize = buttonSize,
            buttonState = buttonState,
            indicator = indicatorEnd
        )
        ChipColor.MARKETPLACE -> iconButtonFilledMarketplace(
            component = icon,
            onClick = { },
            buttonSize = buttonSize,
            buttonState = buttonState,
            indicator = indicatorEnd
        )
        ChipColor.PLUS -> iconButtonFilledPlus(
            component = icon,
            onClick = { },
            buttonSize = buttonSize,
            buttonState = buttonState,
            indicator = indicatorEnd
        )
        ChipColor.SKOOP -> iconButtonFilledSkoop(
            component = icon,
            onClick = { },
            buttonSize = buttonSize,
            buttonState = buttonState,
            indicator = indicatorEnd
        )
        ChipColor.ACCENT -> iconButtonFilledAccent(
            component = icon,
            onClick = { },
            buttonSize = buttonSize,
            buttonState = buttonState,
            indicator = indicatorEnd
        )
        ChipColor.DANGER -> iconButtonFilledDanger(
            component = icon,
            onClick = { },
            buttonSize = buttonSize,
            buttonState = buttonState,
            indicator = indicatorEnd
        )
    }
}

@Composable
private fun outlinedIconButtonPreview(
    role: ChipColor,
    buttonSize: ButtonSize,
    buttonState: ButtonState
) {
    val icon = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back))

    // The outlined composables take the size and state under the parameter names size and state
    // instead of buttonSize and buttonState, and they receive no indicator here.
    when (role) {
        ChipColor.PRIMARY -> IconButtonOutlinedPrimary(
            component = icon,
            onClick = { },
            size = buttonSize,
            state = buttonState
        )
        ChipColor.SECONDARY -> IconButtonOutlinedSecondary(
            component = icon,
            onClick = { },
            size = buttonSize,
            state = buttonState
        )
        ChipColor.TERTIARY -> IconButtonOutlinedTertiary(
            component = icon,
            onClick = { },
            size = buttonSize,
            state = buttonState
        )
        ChipColor.MARKETPLACE -> IconButtonOutlinedMarketplace(
            component = icon,
            onClick = { },
            size = buttonSize,
            state = buttonState
        )
        ChipColor.PLUS -> IconButtonOutlinedPlus(
            component = icon,
            onClick = { },
            size = buttonSize,
            state = buttonState
        )
        ChipColor.SKOOP -> IconButtonOutlinedSkoop(
            component = icon,
            onClick = { },
            size = buttonSize,
            state = buttonState
        )
        ChipColor.ACCENT -> IconButtonOutlinedAccent(
            component = icon,
            onClick = { },
            size = buttonSize,
            state = buttonState
        )
        ChipColor.DANGER -> IconButtonOutlinedDanger(
            component = icon,
            onClick = { },
            size = buttonSize,
            state = buttonState
        )
    }
}

@Composable
private fun playgroundContent(
    kind: MutableState<ChipVariant>,
    role: MutableState<ChipColor>,
    size: MutableState<ChipSize>,
    enabled: MutableState<ButtonState>,
    indicatorEnd: MutableState<ButtonUiItem.IndicatorItem?>
) {
    // The playground stores sizes as ChipSize, so they are translated here: LARGE becomes
    // LargeSize, MEDIUM becomes MediumSize and SMALL becomes SmallSize. Because this when is an
    // expression, a new ChipSize entry will not compile until it is mapped.
    val buttonSize = when (size.value) {
        ChipSize.LARGE -> ButtonSize.LargeSize
        ChipSize.MEDIUM -> ButtonSize.MediumSize
        ChipSize.SMALL -> ButtonSize.SmallSize
    }

    // Reading each .value here subscribes this composable to those states, so any write from the
    // controls recomposes the preview. The canvas background paints the whole preview box.
    iconButtonPreview(
        kind = kind.value,
        role = role.value,
        buttonSize = buttonSize,
        buttonState = enabled.value,
        indicatorEnd = indicatorEnd.value,
        modifier = Modifier.background(color = VallarelTheme.colors.background.canvas)
    )
}

/**
 * Each control is its own lazy item with a fixed string key. The keys keep item identity stable
 * across recompositions, and animateItem uses that identity to animate placement changes.
 */
private fun LazyListScope.buildPlaygroundLayout(
    kind: MutableState<ChipVariant>,
    role: MutableState<ChipColor>,
    size: MutableState<ChipSize>,
    enabled: MutableState<ButtonState>,
    indicatorEnd: MutableState<ButtonUiItem.IndicatorItem?>
) {
    item(key = "kind") {
        // The dropdown shows the current kind's label as the selection and lists every ChipVariant
        // entry. Picking one writes kind, which switches both the preview branch and the snippet
        // builder.
        DropDown(
            availableItems = ChipVariant.entries,
            selectedItem = {
                Text(
                    text = kind.value.label,
                    color = VallarelTheme.colors.content.neutral.primary,
                    style = VallarelTheme.typography.body.regular.medium
                )
            },
            dropDownItem = { Text(text = it.label) },
            onValueChange = { kind.value = it },
            modifier = Modifier
                .animateItem()
                .fillMaxWidth(),
            icon = { Text(text = "Kind") }
        )
    }
    item(key = "role") {
        // This works the same way as the kind dropdown. Writing role changes which colour variant
        // the preview and the snippet name.
        DropDown(
            availableItems = ChipColor.entries,
            selectedItem = {
                Text(
                    text = role.value.label,
                    color = VallarelTheme.colors.content.neutral.primary,
                    style = VallarelTheme.typography.body.regular.medium
                )
            },
            dropDownItem = { Text(text = it.label) },
            onValueChange = { role.value = it },
            modifier = Modifier
                .animateItem()
                .fillMaxWidth(),
            icon = { Text(text = "Role") }
        )
    }
    item(key = "size") {
        // The chosen ChipSize is stored as-is; conversion to ButtonSize happens only in
        // playgroundContent, and the snippet uses its own size text.
        DropDown(
            availableItems = ChipSize.entries,
            selectedItem = {
                Text(
                    text = size.value.label,
                    color = VallarelTheme.colors.content.neutral.primary,
                    style = VallarelTheme.typography.body.regular.medium
                )
            },
            dropDownItem = { Text(text = it.label) },
            onValueChange = { size.value = it },
            modifier = Modifier
                .animateItem()
                .fillMaxWidth(),
            icon = { Text(text = "Size") }
        )
    }
    item(key = "enabled") {
        Box(
            modifier = Modifier
                .animateItem()
                .fillMaxWidth()
                .background(
                    color = VallarelTheme.colors.background.surface.primary,
                    shape = VallarelTheme.shapes.medium
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The box is checked only when the state is exactly Default. Toggling writes Default
            // or Disabled, so any other ButtonState shows as unchecked and is replaced on the next
            // toggle.
            DSKitLabeledCheckBox(
                checked = enabled.value == ButtonState.Default,
                onCheckedChange = { enabled.value = if (it) ButtonState.Default else ButtonState.Disabled },
                label = { Text(text = "Enabled") }
            )
        }
    }
    item(key = "indicatorEnd") {
        Box(
            modifier = Modifier
                .animateItem()
                .fillMaxWidth()
                .background(
                    color = VallarelTheme.colors.background.surface.primary,
                    shape = VallarelTheme.shapes.medium
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The box is checked only when an indicator is set and kind is FILLED, which matches
            // the preview, since it shows indicators only on filled buttons. Checking stores
            // IndicatorItem("8") and unchecking clears it. The stored value survives a switch to
            // OUTLINED, so switching back to FILLED shows the box checked again.
            DSKitLabeledCheckBox(
                checked = indicatorEnd.value != null && kind.value == ChipVariant.FILLED,
                onCheckedChange = {
                    indicatorEnd.value = if (it) ButtonUiItem.IndicatorItem("8") else null
                },
                label = { Text(text = "Indicator end") }
            )
        }
    }
    item(key = "code") {
        // The snippet is rebuilt from the current values each time this item composes, so the
        // displayed text and what Copy places on the clipboard always reflect the present
        // selections.
        val code = buildCodeSnippet(
            kind = kind.value,
            role = role.value,
            size = size.value,
            state = enabled.value,
            indicatorEnd = indicatorEnd.value
        )
        Box(
            modifier = Modifier
                .animateItem()
                .background(
                    color = VallarelTheme.colors.background.surface.primary,
                    shape = VallarelTheme.shapes.medium
                )
                .padding(VallarelTheme.spacing.section)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Code",
                        modifier = Modifier.weight(1f),
                        color = VallarelTheme.colors.content.neutral.secondary,
                        style = VallarelTheme.typography.body.emphasized.medium
                    )
                    // The clipboard manager is read during composition because composition locals
                    // cannot be read inside the onClick callback. The lambda captures both the
                    // manager and the current code string.
                    val clipboard = LocalClipboardManager.current
                    // The code is copied as an AnnotatedString built by appending the plain
                    // snippet with no styling spans.
                    ButtonText(
                        text = "Copy",
                        onClick = { clipboard.setText(AnnotatedString.Builder().run { append(code); toAnnotatedString() }) },
                        buttonSize = ButtonSize.SmallSize
                    )
                }
                Box(
                    modifier = Modifier
                        .background(
                            color = VallarelTheme.colors.background.surface.secondary,
                            shape = VallarelTheme.shapes.medium
                        )
                        .border(
                            width = VallarelTheme.shapes.stroke.thin,
                            color = VallarelTheme.colors.border.neutral.subtle,
                            shape = VallarelTheme.shapes.medium
                        )
                        .padding(VallarelTheme.spacing.content),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This shows the same string that the Copy button places on the clipboard.
                    Text(
                        text = code,
                        modifier = Modifier.fillMaxWidth(),
                        color = VallarelTheme.colors.content.neutral.primary,
                        style = VallarelTheme.typography.body.emphasized.medium
                    )
                }
            }
        }
    }
}

// Builds the source snippet that reproduces the currently configured button.
private fun buildCodeSnippet(
    kind: ChipVariant,
    role: ChipColor,
    size: ChipSize,
    state: ButtonState,
    indicatorEnd: ButtonUiItem.IndicatorItem?
): String = when (kind) {
    // Only filled snippets receive the indicator. This matches the preview, where only filled
    // buttons get one.
    ChipVariant.FILLED -> buildFilledCodeSnippet(role, size, state, indicatorEnd)
    // The outlined snippet has no indicator argument, whatever value the indicator state currently
    // holds.
    ChipVariant.OUTLINED -> buildOutlinedCodeSnippet(role, size, state)
}

private fun buildFilledCodeSnippet(
    role: ChipColor,
    size: ChipSize,
    state: ButtonState,
    indicatorEnd: ButtonUiItem.IndicatorItem?
): String {
    // Any state other than Default is written as Disabled, the same two-way rule the Enabled
    // checkbox applies.
    val stateStr = if (state == ButtonState.Default) "Default" else "Disabled"
    // The snippet names sizes with the text VallarelButtonSize.Large, VallarelButtonSize.Medium or
    // VallarelButtonSize.Small. These are separate from the ButtonSize values the preview uses;
    // for example, SMALL becomes "VallarelButtonSize.Small".
    val sizeStr = when (size) {
        ChipSize.LARGE -> "VallarelButtonSize.Large"
        ChipSize.MEDIUM -> "VallarelButtonSize.Medium"
        ChipSize.SMALL -> "VallarelButtonSize.Small"
    }

    // trimMargin strips each line's leading whitespace up to and including the '|', and drops the
    // blank first and last lines. For SMALL, Default and IndicatorItem("8") the result is the role
    // label appended to IconButtonFilled and an opening parenthesis, then onClick = {},
    // buttonState = ButtonState.Default, buttonSize = VallarelButtonSize.Small, indicator =
    // ButtonUiItem.IndicatorItem("8"), and a closing parenthesis. With no indicator, the last
    // argument reads indicator = null.
    return """
        |IconButtonFilled${role.label}(
        |    onClick = {},
        |    buttonState = ButtonState.$stateStr,
        |    buttonSize = $sizeStr,
        |    indicator = ${indicatorEnd?.let { "ButtonUiItem.IndicatorItem(\"${it.text}\")" } ?: "null"}
        |)
    """.trimMargin()
}

private fun buildOutlinedCodeSnippet(
    role: ChipColor,
    size: ChipSize,
    state: ButtonState
): String {
    val stateStr = if (state == ButtonState.Default) "Default" else "Disabled"
    val sizeStr = when (size) {
        ChipSize.LARGE -> "VallarelButtonSize.Large"
        ChipSize.MEDIUM -> "VallarelButtonSize.Medium"
        ChipSize.SMALL -> "VallarelButtonSize.Small"
    }

    // This follows the same margin rule as the filled snippet. For MEDIUM and Disabled the
    // arguments are onClick = {}, state = ButtonState.Disabled and size =
    // VallarelButtonSize.Medium, with no trailing comma and no indicator line.
    return """
        |IconButtonOutlined${role.label}(
        |    onClick = {},
        |    state = ButtonState.$stateStr,
        |    size = $sizeStr
        |)
    """.trimMargin()
}
