/*
 * Builds an interactive preview screen for the filter chip, in which remembered state values drive
 * a live chip at the top of DSKitPlaygroundLayout and a keyed list of controls below edits them.
 * Each edit recomposes both the preview and the code item. The code item passes the same values to
 * buildCodeSnippet and shows the resulting text, which a Copy button places on the clipboard. The
 * outline variant reaches only the preview's count color and is not passed to buildCodeSnippet.
 */
package filters

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import checkbox.CheckboxWithLabel
import app.ui.checkbox.MarkState
import filterchip.ChipVariant
import filterchip.FilterButtonState
import filterchip.FilterChip
import filterchip.FilterChipDefaults
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonText
import gr.vallarel.designsystem.components.buttons.VallarelButtonComponent
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import designsystem.kit.components.DSKitPlaygroundLayout
import designsystem.kit.components.DropDown
import designsystem.kit.components.TextField
import app.resources3.DrawableIds
import theme.VallarelThemeTokens

@Composable
fun DSKitFilterChipPlaygroundScreen() {
    // Each setting is held with remember, so it survives recomposition but not leaving the
    // composition. The start values are "Chip", the Default state and variant, the medium size and
    // all three toggles on, so the first preview shows both a leading icon and a count.
    var text by remember { mutableStateOf("Chip") }
    var state by remember { mutableStateOf(FilterButtonState.Default) }
    var outline by remember { mutableStateOf(ChipVariant.Default) }
    // The explicit type argument types the state as ButtonSize instead of the type of its initial
    // value, so any of the three sizes offered below can be assigned to it.
    var size by remember { mutableStateOf<ButtonSize>(ButtonSize.MediumSize) }
    var hasIndicator by remember { mutableStateOf(true) }
    var hasStartComponent by remember { mutableStateOf(true) }
    var hasEndComponent by remember { mutableStateOf(true) }

    // The first lambda is the fixed preview header. The trailing lambda fills the list through
    // item(key = ...), and those stable keys let animateItem track each row.
    DSKitPlaygroundLayout(
        {
            // Live preview of the chip with the current settings
            Box(
                modifier = Modifier
                    .background(VallarelThemeTokens.colors.background.surface.primary)
                    .fillMaxWidth()
                    .heightIn(min = VallarelThemeTokens.spacing.large),
                contentAlignment = Alignment.Center
            ) {
                // The context is read during composition because the onClick lambda runs later,
                // outside composition, where CompositionLocals cannot be read.
                val context = LocalContext.current
                FilterChip(
                    onClick = { Toast.makeText(context, "FilterChip clicked", Toast.LENGTH_SHORT).show() },
                    text = AnnotatedString(text),
                    size = size,
                    state = state,
                    leadingIcon = {
                        if (hasStartComponent) {
                            // When hasStartComponent is false the lambda still runs but emits
                            // nothing, so the leading slot is always supplied and is simply empty.
                            VallarelButtonComponent(
                                ButtonUiItem.VisualItem.IconItem(
                                    painterResource(DrawableIds.ic_mode_light)
                                )
                            )
                        }
                    },
                    trailingIcon = {
                        if (hasEndComponent && hasIndicator) {
                            // The trailing slot has three outcomes. With the end component and
                            // indicator on, it shows a count. With only the end component on, it
                            // shows an icon. With the end component off, it shows nothing, so the
                            // indicator toggle then has no visible effect. The count text is the
                            // state's ordinal, so the third declared entry shows "2". This is the
                            // only place the outline choice is used.
                            FilterChipDefaults.Count(
                                count = state.ordinal.toString(),
                                color = FilterChipDefaults.defaultCountTextColor(state, outline)
                            )
                        } else if (hasEndComponent) {
                            VallarelButtonComponent(
                                ButtonUiItem.VisualItem.IconItem(
                                    painterResource(DrawableIds.ic_mode_light)
                                )
                            )
                        }
                    }
                )
            }
        }
    ) {
        // Every keystroke writes straight into text, which recomposes both the chip label and the
        // code snippet.
        item(key = "text") { TextField(text, { text = it }, "Text", Modifier.fillMaxWidth()) }
        // This row and the next three share one shape: a full-width rounded box on the primary
        // surface around a single control.
        item(key = "state") {
            Box(
                Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .background(VallarelThemeTokens.colors.background.surface.primary, VallarelThemeTokens.shapes.rounded)
            ) {
                // The dropdown lists every FilterButtonState entry in declaration order and labels
                // the current choice with its enum name. The empty icon lambda gives it no
                // trailing icon.
                DropDown(
                    availableItems = FilterButtonState.entries,
                    selectedItem = {
                        Text(
                            state.name,
                            color = VallarelThemeTokens.colors.content.neutral.primary,
                            style = VallarelThemeTokens.typography.label.regular.medium
                        )
                    },
                    dropDownItem = { Text(it.name) },
                    onValueChange = { state = it },
                    modifier = Modifier.animateItem().fillMaxWidth(),
                    icon = {}
                )
            }
        }
        // Changing the variant only changes the preview's count color through
        // defaultCountTextColor, and only while both the end component and indicator are on.
        item(key = "filterOutline") {
            Box(
                Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .background(VallarelThemeTokens.colors.background.surface.primary, VallarelThemeTokens.shapes.rounded)
            ) {
                DropDown(
                    availableItems = ChipVariant.entries,
                    selectedItem = {
                        Text(
                            outline.name,
                            color = VallarelThemeTokens.colors.content.neutral.primary,
                            style = VallarelThemeTokens.typography.label.regular.medium
                        )
                    },
                    dropDownItem = { Text(it.name) },
                    onValueChange = { outline = it },
                    modifier = Modifier.animateItem().fillMaxWidth(),
                    icon = {}
                )
            }
        }
        item(key = "size") {
            Box(
                Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .background(VallarelThemeTokens.colors.background.surface.primary, VallarelThemeTokens.shapes.rounded)
            ) {
                // Only these three sizes can be picked. Their labels come from the runtime class
                // simple name, and the !! throws if that name is null, as it is for an anonymous
                // class.
                val sizes = listOf(ButtonSize.SmallSize, ButtonSize.MediumSize, ButtonSize.LargeSize)
                DropDown(
                    availableItems = sizes,
                    selectedItem = {
                        Text(
                            size::class.simpleName!!,
                            color = VallarelThemeTokens.colors.content.neutral.primary,
                            style = VallarelThemeTokens.typography.label.regular.medium
                        )
                    },
                    dropDownItem = { Text(it::class.simpleName!!) },
                    onValueChange = { size = it },
                    modifier = Modifier.animateItem().fillMaxWidth(),
                    icon = {}
                )
            }
        }
        item(key = "hasIndicator") {
            Box(
                Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .background(VallarelThemeTokens.colors.background.surface.primary, VallarelThemeTokens.shapes.rounded)
            ) {
                // MarkState.Checkable carries the callback that writes the new checked value back
                // into hasIndicator.
                CheckboxWithLabel(
                    selected = hasIndicator,
                    modifier = Modifier.fillMaxWidth(),
                    label = "With Indicator",
                    markState = MarkState.Checkable { hasIndicator = it },
                    contentPadding = PaddingValues(VallarelThemeTokens.spacing.medium)
                )
            }
        }
        item(key = "startComponent") {
            Box(
                Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .background(VallarelThemeTokens.colors.background.surface.primary, VallarelThemeTokens.shapes.rounded)
            ) {
                // Turning this off empties the leading slot and removes leadingContent from the
                // snippet.
                CheckboxWithLabel(
                    selected = hasStartComponent,
                    modifier = Modifier.fillMaxWidth(),
                    label = "With Start Component",
                    markState = MarkState.Checkable { hasStartComponent = it },
                    contentPadding = PaddingValues(VallarelThemeTokens.spacing.medium)
                )
            }
        }
        item(key = "endComponent") {
            Box(
                Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .background(VallarelThemeTokens.colors.background.surface.primary, VallarelThemeTokens.shapes.rounded)
            ) {
                // Turning this off removes both the trailing icon and the count, whatever
                // hasIndicator holds.
                CheckboxWithLabel(
                    selected = hasEndComponent,
                    modifier = Modifier.fillMaxWidth(),
                    label = "With End Component",
                    markState = MarkState.Checkable { hasEndComponent = it },
                    contentPadding = PaddingValues(VallarelThemeTokens.spacing.medium)
                )
            }
        }
        // The snippet is rebuilt from the current state on every recomposition of this item, so it
        // always matches the preview settings except the outline variant.
        item(key = "code") {
            val code = buildCodeSnippet(
                text = text,
                state = state,
                size = size,
                hasIndicator = hasIndicator,
                hasStartComponent = hasStartComponent,
                hasEndComponent = hasEndComponent
            )
            Box(
                Modifier
                    .animateItem()
                    .background(VallarelThemeTokens.colors.background.surface.primary, VallarelThemeTokens.shapes.rounded)
                    .padding(VallarelThemeTokens.spacing.medium)
                    .fillMaxWidth()
            ) {
                Column {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Code",
                            Modifier.weight(1f),
                            color = VallarelThemeTokens.colors.content.neutral.secondary,
                            style = VallarelThemeTokens.typography.label.bold.medium
                        )
                        // The clipboard manager is captured during composition for the click
                        // lambda to use. The text copied is the code string built in the same
                        // recomposition.
                        val clipboard = LocalClipboardManager.current
                        ButtonText(
                            "Copy",
                            {
                                // The plain snippet is wrapped in an AnnotatedString with no
                                // styling, because setText takes that type.
                                clipboard.setText(buildAnnotatedString { append(code) })
                            },
                            buttonSize = ButtonSize.SmallSize
                        )
                    }
                    // The inner box marks the code block with the secondary surface, a thin subtle
                    // border and small padding, inside the outer primary-surface card.
                    Box(
                        Modifier
                            .background(
                                VallarelThemeTokens.colors.background.surface.secondary,
                                VallarelThemeTokens.shapes.rounded
                            )
                            .border(
                                VallarelThemeTokens.shapes.borderWidth.thin,
                                VallarelThemeTokens.colors.border.neutral.subtle,
                                VallarelThemeTokens.shapes.rounded
                            )
                            .padding(VallarelThemeTokens.spacing.small)
                    ) {
                        Text(
                            code,
                            Modifier.fillMaxWidth(),
                            color = VallarelThemeTokens.colors.content.neutral.primary,
                            style = VallarelThemeTokens.typography.label.bold.medium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the snippet purely from its arguments by interpolating three computed fragments into one
 * margin-marked template. It reads no Compose state, so the same inputs always yield the same
 * text.
 */
private fun buildCodeSnippet(
    text: String,
    state: FilterButtonState,
    size: ButtonSize,
    hasIndicator: Boolean,
    hasStartComponent: Boolean,
    hasEndComponent: Boolean
): String {
    // This uses the enum entry name, so the Default state gives "FilterButtonState.Default".
    val stateCode = "FilterButtonState.${state.name}"
    // Uses the runtime class name of the ButtonSize subtype, so the snippet reads for example
    // "VallarelButtonSize.MediumSize"; renaming a size class changes the emitted code.
    val sizeCode = "VallarelButtonSize.${size::class.simpleName}"
    // These lines carry no '|' margin prefix, so trimMargin keeps them exactly as written, and an
    // off toggle contributes an empty string.
    val startComponentCode = if (hasStartComponent) {
        "            leadingContent = {\n    VallarelButtonComponent(\n        ButtonUiItem.VisualItem.IconItem(painterResource(R.drawable.ic_mode_light))\n    )\n},"
    } else {
        ""
    }
    // Both trailing fragments start with a newline, and each of their lines begins with whitespace
    // plus '|', which trimMargin strips. The snippet's count is the fixed literal "123" rather
    // than the preview's ordinal.
    val endComponentCode = when {
        hasEndComponent && hasIndicator ->
            "\n            |    trailingContent = {\n            |        FilterChipDefaults.Count(\n            |            count = \"123\",\n            |            textColor = FilterChipDefaults.defaultCountTextColor(state, filterOutline)\n            |        )\n            |    },"
        hasEndComponent ->
            "\n            |    trailingContent = {\n            |        VallarelButtonComponent(\n            |            ButtonUiItem.VisualItem.IconItem(painterResource(R.drawable.ic_mode_light))\n            |        )\n            |    },"
        else -> ""
    }

    // trimMargin drops the blank first and last lines and each leading whitespace-plus-'|' run.
    // With the defaults and the start component off, the result begins "FilterChip(", then "text =
    // AnnotatedString("Chip")", then "buttonSize = VallarelButtonSize.MediumSize", and ends with
    // "onClick = {}" and ")". The text value is inserted as typed, between quotes.
    return """
        |FilterChip(
        |    text = AnnotatedString("$text"),
        |    buttonSize = $sizeCode,
        |    buttonState = $stateCode,$startComponentCode$endComponentCode
        |    onClick = {}
        |)
    """.trimMargin()
}
