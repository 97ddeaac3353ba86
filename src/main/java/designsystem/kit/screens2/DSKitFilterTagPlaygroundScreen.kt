/*
 * Builds an interactive playground screen for FilterTag, where three saved values (label text,
 * enabled flag, icon flag) drive both a live preview and a generated source snippet.
 * DSKitPlaygroundLayout takes a preview slot and a controls slot, and the controls slot is filled
 * with keyed list items. Each control writes back into the shared state, so one change recomposes
 * the preview tag and the snippet together. The code item rebuilds its string from the current
 * values and offers a Copy button that puts exactly that string on the clipboard.
 */
package designsystem.kit.screens2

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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.resources3.DrawableIds
import daltetia.KitScreen
import designsystem.kit.components.DSKitPlaygroundLayout
import designsystem.kit.components.TextField
import filtertag.FilterTagStyle
import filtertag.FilterTag
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonText
import theme.VallarelThemeTokens
import checkbox.CheckboxWithLabel
import app.ui.checkbox.MarkState

// Source snippet shown in the playground for the current settings.
private fun buildCodeSnippet(
    text: String,
    enabled: Boolean,
    hasIcon: Boolean,
): String =
    """
        |FilterTag(
        |    text = "$text",
        |    state = ${if (enabled) "FilterTagState.Default" else "FilterTagState.Disabled"},
        |    endIcon = ${if (hasIcon) "painterResource(R.drawable.ic_mode_light)" else "null"},
        |    onClick = {},
        |    modifier = Modifier
        |)
    """.trimMargin()

@Composable
fun DSKitFilterTagPlaygroundScreen(navigate:(KitScreen)->Unit) {

    // rememberSaveable keeps these String and Boolean values across configuration changes. The
    // screen starts with the label "Button", the tag enabled and the icon shown.
    var text by rememberSaveable { mutableStateOf("Button") }
    var isEnabled by rememberSaveable { mutableStateOf(true) }
    var withIcon by rememberSaveable { mutableStateOf(true) }
    DSKitPlaygroundLayout(
        preview = {
            Box(
                modifier = Modifier.fillMaxWidth().heightIn(min = 100.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The context is read here, in composable scope, because composition locals cannot
                // be read inside the onClick lambda; the lambda captures this value for the Toast
                // instead.
                val context = LocalContext.current
                // isEnabled picks between the Default and Disabled styles. When withIcon is false,
                // trailingIcon gets null, so the tag renders without an icon. A click shows a
                // short Toast, which makes taps visible in the preview.
                FilterTag(
                    text = text,
                    style = if (isEnabled) FilterTagStyle.Default else FilterTagStyle.Disabled,
                    trailingIcon = if (withIcon) ImageVector.vectorResource(DrawableIds.ic_mode_light) else null,
                    onClick = { Toast.makeText(context, "FilterTag clicked", Toast.LENGTH_SHORT).show() },
                )
            }
        },
        controls = {
            item(key = "text") {
                // Each keystroke assigns text, and both the preview tag and the code item read it.
                // Typing therefore updates the tag label and the snippet's text line at once.
                TextField(
                    value = text,
                    onValueChange = { text = it },
                    label = "Text",
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            item(key = "enabled") {
                // animateItem relies on the lazy item scope given by item(key = ...). The stable
                // keys ("text", "enabled", "hasIcon", "code") let each control keep its identity
                // while it animates.
                Box(
                    modifier = Modifier
                        .animateItem()
                        .fillMaxWidth()
                        .background(
                            color = VallarelThemeTokens.colors.background.neutral.secondary,
                            shape = VallarelThemeTokens.shapes.medium,
                        ),
                ) {
                    // selected mirrors the current flag. MarkState.Checkable receives the new
                    // checked value and stores it in isEnabled, which switches the preview style
                    // and the snippet's state line.
                    CheckboxWithLabel(
                        selected = isEnabled,
                        modifier = Modifier.fillMaxWidth(),
                        label = "Enabled",
                        markState = MarkState.Checkable { isEnabled = it },
                        contentPadding = PaddingValues(VallarelThemeTokens.spacing.medium),
                    )
                }
            }
            item(key = "hasIcon") {
                Box(
                    modifier = Modifier
                        .animateItem()
                        .fillMaxWidth()
                        .background(
                            color = VallarelThemeTokens.colors.background.neutral.secondary,
                            shape = VallarelThemeTokens.shapes.medium,
                        ),
                ) {
                    // Toggling this stores the value in withIcon. That decides whether the preview
                    // passes a vector icon and whether the snippet shows an endIcon expression or
                    // null.
                    CheckboxWithLabel(
                        selected = withIcon,
                        modifier = Modifier.fillMaxWidth(),
                        label = "With Icon",
                        markState = MarkState.Checkable { withIcon = it },
                        contentPadding = PaddingValues(VallarelThemeTokens.spacing.medium),
                    )
                }
            }
            item(key = "code") {
                // This is recomputed on every recomposition of the item from the current values.
                // For example, text "Sale", disabled, no icon yields a snippet with text = "Sale",
                // state = FilterTagState.Disabled and endIcon = null; trimMargin strips everything
                // up to each leading bar.
                val code = buildCodeSnippet(text, isEnabled, withIcon)
                Box(
                    modifier = Modifier
                        .animateItem()
                        .background(
                            color = VallarelThemeTokens.colors.background.neutral.secondary,
                            shape = VallarelThemeTokens.shapes.medium,
                        )
                        .padding(VallarelThemeTokens.spacing.medium)
                        .fillMaxWidth(),
                ) {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // weight(1f) makes the "Code" label take all spare width, which pushes
                            // the Copy button to the end of the row.
                            Text(
                                text = "Code",
                                modifier = Modifier.weight(1f),
                                color = VallarelThemeTokens.colors.text.neutral.secondary,
                                style = VallarelThemeTokens.typography.body.small.regular,
                            )
                            // The clipboard manager is read during composition for the same reason
                            // as the context above: the onClick lambda below captures it rather
                            // than reading the local itself.
                            val clipboardManager = LocalClipboardManager.current
                            ButtonText(
                                text = "Copy",
                                onClick = {
                                    clipboardManager.setText(
                                        AnnotatedString.Builder().apply {
                                            // The same code value shown below is appended with no
                                            // styling, so the clipboard text matches what is
                                            // displayed character for character.
                                            append(code)
                                        }.toAnnotatedString()
                                    )
                                },
                                buttonSize = ButtonSize.SmallSize,
                            )
                        }
                        // The inner box uses the primary background and a thin border to set the
                        // snippet apart from the secondary-colored card that surrounds it.
                        Box(
                            modifier = Modifier
                                .background(
                                    color = VallarelThemeTokens.colors.background.neutral.primary,
                                    shape = VallarelThemeTokens.shapes.medium,
                                )
                                .border(
                                    width = VallarelThemeTokens.shapes.stroke.thin,
                                    color = VallarelThemeTokens.colors.border.neutral.primary,
                                    shape = VallarelThemeTokens.shapes.medium,
                                )
                                .padding(VallarelThemeTokens.spacing.small),
                        ) {
                            Text(
                                text = code,
                                modifier = Modifier.fillMaxWidth(),
                                color = VallarelThemeTokens.colors.text.neutral.primary,
                                style = VallarelThemeTokens.typography.body.small.regular,
                            )
                        }
                    }
                }
            }
        }
    )
}
