/*
 * Builds a playground screen for the checkbox component: a live preview, a list of controls that
 * edit its options, and a generated code snippet. Each option lives in its own saveable state
 * holder declared at the top of the screen. The control items write to those holders, while the
 * preview and checkboxCode only read them, so every edit recomposes the preview and the snippet
 * together. The shared onCheckedChange lambda lets the preview, the "Checked" control and the
 * restored behavior state all write the same isChecked value.
 */
package daltetia.playground.toggleables

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonText
import daltetia.KitScreen
import designsystem.buttons.state.ButtonSizeStateMapper
import designsystem.buttons.state.CheckableStateMapper
import designsystem.kit.components.DSKitPlaygroundLayout
import designsystem.kit.components.DropDown
import designsystem.kit.components.TextField
import theme.DesignTheme
import app.ui.checkbox.Checkbox
import app.ui.checkbox.EdgePosition
import app.ui.checkbox.MarkState as ToggleableBehavior
import app.ui.checkbox.CheckboxSize as ToggleableSize
import app.ui.checkbox.ToggleableBadge
import app.ui.checkbox.sizeName as displayName

/**
 * The navigate parameter is not used here; all state is local to this composable and survives
 * configuration changes through rememberSaveable.
 */
@Composable
fun DSKitCheckboxPlaygroundScreen(navigate: (KitScreen) -> Unit) {
    // The label starts as "Label" and is shown in both the preview and the generated snippet.
    val text = rememberSaveable { mutableStateOf("Label") }
    // An empty badge string means "no badge", so the preview passes null supportingContent and the
    // snippet emits the literal null.
    val badge = rememberSaveable { mutableStateOf("") }
    val isChecked = rememberSaveable { mutableStateOf(false) }
    val isEnabled = rememberSaveable { mutableStateOf(true) }
    // ToggleableSize values are saved and restored through ButtonSizeStateMapper instead of the
    // default saver, starting at ToggleableSize.Default.
    val size = rememberSaveable(saver = ButtonSizeStateMapper()) {
        mutableStateOf<ToggleableSize>(ToggleableSize.Default)
    }
    val onCheckedChange: (Boolean) -> Unit = { isChecked.value = it }
    // The saver gets the same onCheckedChange lambda, so the behavior state is built around the
    // callback the rest of the screen uses; the screen starts in Indicator mode.
    val isIndicator = rememberSaveable(saver = CheckableStateMapper(onCheckedChange)) {
        mutableStateOf<ToggleableBehavior>(ToggleableBehavior.Indicator)
    }
    // EdgePosition is an enum, so the default saver stores it; placement starts at START.
    val markPlacement = rememberSaveable { mutableStateOf(EdgePosition.START) }

    DSKitPlaygroundLayout(
        preview = {
            Box(
                modifier = Modifier.fillMaxWidth().heightIn(min = 100.dp),
                contentAlignment = Alignment.Center
            ) {
                // The preview reads every state holder, so any control change recomposes it with
                // the new configuration.
                Checkbox(
                    checked = isChecked.value,
                    label = text.value,
                    size = size.value,
                    enabled = isEnabled.value,
                    state = isIndicator.value,
                    edge = markPlacement.value,
                    supportingContent = if (badge.value.isEmpty()) null else { { ToggleableBadge(badge.value) } },
                )
            }
        },
        controls = {
            item(key = "label") {
                TextField(
                    value = text.value,
                    onValueChange = { text.value = it },
                    label = "Text",
                    modifier = Modifier.animateItem().fillMaxWidth()
                )
            }

            item(key = "size") {
                // Only Default and Small are offered, even if ToggleableSize has other values.
                val sizes = listOf(ToggleableSize.Default, ToggleableSize.Small)
                Text("Size")
                DropDown(
                    availableItems = sizes,
                    selectedItem = {
                        Text(
                            size.value.displayName(),
                            color = DesignTheme.colors.text.body.primary,
                            style = DesignTheme.typography.paragraph.regular.caption
                        )
                    },
                    dropDownItem = { Text(it.displayName()) },
                    onValueChange = { size.value = it },
                    modifier = Modifier.animateItem().fillMaxWidth()
                )
            }

            item(key = "checked") {
                // This control writes isChecked through onCheckedChange, so it stays in sync with
                // the preview when the preview is Checkable.
                Box(
                    modifier = Modifier.animateItem()
                        .fillMaxWidth()
                        .background(DesignTheme.colors.background.surface.base, DesignTheme.shapes.rounded)
                ) {
                    Checkbox(
                        checked = isChecked.value,
                        modifier = Modifier.fillMaxWidth().padding(DesignTheme.spacing.medium),
                        label = "Checked",
                        state = ToggleableBehavior.Checkable(onCheckedChange)
                    )
                }
            }

            item(key = "enabled") {
                Box(
                    modifier = Modifier.animateItem()
                        .fillMaxWidth()
                        .background(DesignTheme.colors.background.surface.base, DesignTheme.shapes.rounded)
                ) {
                    // The Enabled control uses its own lambda and writes isEnabled directly, not
                    // through onCheckedChange.
                    Checkbox(
                        checked = isEnabled.value,
                        modifier = Modifier.fillMaxWidth().padding(DesignTheme.spacing.medium),
                        label = "Enabled",
                        state = ToggleableBehavior.Checkable { isEnabled.value = it }
                    )
                }
            }

            item(key = "behavior") {
                Box(
                    modifier = Modifier.animateItem()
                        .fillMaxWidth()
                        .background(DesignTheme.colors.background.surface.base, DesignTheme.shapes.rounded)
                ) {
                    // Checked is derived by comparing against the Indicator object, so any
                    // Checkable value shows as unchecked.
                    Checkbox(
                        checked = isIndicator.value == ToggleableBehavior.Indicator,
                        modifier = Modifier.fillMaxWidth().padding(DesignTheme.spacing.medium),
                        label = "Is Indicator",
                        state = ToggleableBehavior.Checkable {
                            // Turning "Is Indicator" off wraps the shared onCheckedChange, which
                            // makes the preview interactive and tied to the same isChecked as the
                            // "Checked" control; turning it on drops back to the Indicator object.
                            isIndicator.value =
                                if (it) ToggleableBehavior.Indicator else ToggleableBehavior.Checkable(onCheckedChange)
                        }
                    )
                }
            }

            item(key = "mark-placement") {
                val positions = listOf(EdgePosition.START, EdgePosition.END)
                Text("Mark Placement")
                // Items are shown by their enum name, e.g. START or END, and the same name ends up
                // in the snippet.
                DropDown(
                    availableItems = positions,
                    selectedItem = {
                        Text(
                            markPlacement.value.name,
                            color = DesignTheme.colors.text.body.primary,
                            style = DesignTheme.typography.paragraph.regular.caption
                        )
                    },
                    dropDownItem = { Text(it.name) },
                    onValueChange = { markPlacement.value = it },
                    modifier = Modifier.animateItem().fillMaxWidth()
                )
            }

            item(key = "badge") {
                Box(
                    modifier = Modifier.animateItem()
                        .fillMaxWidth()
                        .background(DesignTheme.colors.background.surface.base, DesignTheme.shapes.rounded)
                ) {
                    // The content switches on whether the badge has non-blank text: with text it
                    // shows a field for editing it, without text it shows a checkbox. Clearing the
                    // field therefore swaps the checkbox back in.
                    AnimatedContent(
                        targetState = badge.value.isNotBlank(),
                        label = "badge-control-anim"
                    ) { hasBadge ->
                        if (hasBadge) {
                            TextField(
                                value = badge.value,
                                onValueChange = { badge.value = it },
                                label = "Badge",
                                modifier = Modifier.fillMaxWidth()
                            )
                        } else {
                            // This checkbox is only composed while the badge is blank, so its
                            // checked value here is always false.
                            Checkbox(
                                checked = badge.value.isNotBlank(),
                                modifier = Modifier.fillMaxWidth().padding(DesignTheme.spacing.medium),
                                label = "With Badge",
                                state = ToggleableBehavior.Checkable { badge.value = "123" }
                            )
                        }
                    }
                }
            }

            item(key = "code") {
                // The snippet is rebuilt on each recomposition of this item, so the Copy lambda
                // below always captures the string for the current configuration.
                val code = checkboxCode(
                    text.value,
                    isChecked.value,
                    size.value,
                    isEnabled.value,
                    isIndicator.value,
                    markPlacement.value,
                    badge.value
                )
                Box(
                    modifier = Modifier.animateItem()
                        .background(DesignTheme.colors.background.surface.base, DesignTheme.shapes.rounded)
                        .padding(DesignTheme.spacing.medium)
                        .fillMaxWidth()
                ) {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                "Code",
                                modifier = Modifier.weight(1f),
                                color = DesignTheme.colors.text.body.secondary,
                                style = DesignTheme.typography.paragraph.strong.caption
                            )

                            // CompositionLocal values can only be read during composition, so the
                            // clipboard manager is read here and then used inside onClick.
                            val clipboardManager = LocalClipboardManager.current
                            // The plain snippet string is wrapped in an AnnotatedString because
                            // setText takes that type; no styling is added.
                            ButtonText(
                                "Copy",
                                onClick = {
                                    val annotatedString = buildAnnotatedString { append(code) }
                                    clipboardManager.setText(annotatedString)
                                },
                                buttonSize = ButtonSize.Small
                            )
                        }
                        Box(
                            modifier = Modifier
                                .background(DesignTheme.colors.background.surface.raised, DesignTheme.shapes.rounded)
                                .border(
                                    DesignTheme.shapes.stroke.thin,
                                    DesignTheme.colors.border.neutral.subtle,
                                    DesignTheme.shapes.rounded
                                )
                                .padding(DesignTheme.spacing.small)
                        ) {
                            // The same string that is copied is also displayed, so what the user
                            // sees matches the clipboard.
                            Text(
                                code,
                                modifier = Modifier.fillMaxWidth(),
                                color = DesignTheme.colors.text.body.primary,
                                style = DesignTheme.typography.paragraph.strong.caption
                            )
                        }
                    }
                }
            }
        }
    )
}

// Builds the Kotlin snippet that reproduces the current playground configuration.
private fun checkboxCode(
    label: String,
    checked: Boolean,
    size: ToggleableSize,
    enabled: Boolean,
    behavior: ToggleableBehavior,
    markPlacement: EdgePosition,
    badge: String,
): String {
    // Indicator maps to its bare name; any Checkable maps to a fixed lambda that writes the
    // snippet's checked variable, whatever callback the real value holds.
    val behaviorCode = when (behavior) {
        ToggleableBehavior.Indicator -> "Indicator"
        is ToggleableBehavior.Checkable -> "Checkable { checked = it }"
    }
    val badgeCode = if (badge.isEmpty()) "null" else "{ ToggleableBadge(\"$badge\") }"
    // trimMargin drops the first and last blank lines and everything up to each leading "|". Enum
    // interpolation uses the enum name, so END becomes EdgePosition.END. The snippet uses the
    // ToggleableSize and ToggleableBehavior alias names from this file's imports.
    return """
        |var checked by remember { mutableStateOf($checked) }
        |Checkbox(
        |    label = "$label",
        |    checked = checked,
        |    size = ToggleableSize.${size.displayName()},
        |    state = ToggleableBehavior.$behaviorCode,
        |    enabled = $enabled,
        |    edge = EdgePosition.$markPlacement,
        |    supportingContent = $badgeCode
        |)
    """.trimMargin()
}
