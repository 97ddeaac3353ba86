/*
 * Renders an interactive playground for the toggle switch, keeping checked, enabled, size and
 * behavior in saveable state. The preview reads those four values, and the control items write
 * them back through small lambdas, so every change recomposes both the preview and the generated
 * code. One onCheckedChanged lambda is shared by the behavior saver, the "Checked" checkbox and
 * any Checkable behavior built here, so all of them write to the same checked variable.
 * buildCodeSnippet turns the current values into a usage sample that the user can copy.
 */
package app.toggle

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import checkbox.CheckboxWithLabel
import app.ui.checkbox.MarkState
import daltetia.KitScreen
import designsystem.buttons.state.CheckableIndicatorStateMapper
import designsystem.buttons.state.ToggleSwitchSizeStateMapper
import designsystem.kit.components.DSKitPlaygroundLayout
import designsystem.kit.components.DropDown
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonText
import theme.ThemeTokens
import ui.toggle.ToggleState
import ui.toggle.ToggleSwitch
import ui.toggle.ToggleSwitchSize
import ui.toggle.name as sizeLabel

@Composable
internal fun ToggleSwitchPlaygroundScreen(navigate: (KitScreen) -> Unit) {
  var checked by rememberSaveable { mutableStateOf(false) }
  var enabled by rememberSaveable { mutableStateOf(true) }
  // Size is stored and restored through ToggleSwitchSizeStateMapper rather than the default saver,
  // so that mapper decides how a size is saved.
  var size by rememberSaveable(stateSaver = ToggleSwitchSizeStateMapper()) {
    mutableStateOf<ToggleSwitchSize>(ToggleSwitchSize.Default)
  }
  // This lambda is declared before behavior because the saver takes it, so a restored Checkable
  // behavior still writes to checked.
  val onCheckedChanged: (Boolean) -> Unit = { checked = it }
  // The saver is passed as saver rather than stateSaver, so CheckableIndicatorStateMapper handles
  // the MutableState itself, not just the ToggleState inside it.
  var behavior by rememberSaveable(saver = CheckableIndicatorStateMapper(onCheckedChanged)) {
    mutableStateOf<ToggleState>(ToggleState.Indicator)
  }

  DSKitPlaygroundLayout(
    preview = {
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .widthIn(min = 100.dp),
        contentAlignment = Alignment.TopCenter,
      ) {
        // The preview takes all four state values directly, so any control edit shows here on the
        // next recomposition.
        ToggleSwitch(
          checked = checked,
          enabled = enabled,
          toggleState = behavior,
          switchSize = size
        )
      }
    },
    controls = {

      item(key = "size") {
        // Only Default and Small are offered. The selected label uses the sizeLabel extension,
        // while each list row uses its own when mapping.
        DropDown(
          availableItems = listOf(ToggleSwitchSize.Default, ToggleSwitchSize.Small),
          selectedItem = {
            Text(
              text = size.sizeLabel(),
              color = ThemeTokens.colors.text.neutral.primary,
              style = ThemeTokens.typography.body.medium.regular,
            )
          },
          modifier = Modifier
            .animateItem()
            .fillMaxWidth(),
          onValueChange = { size = it },
          dropDownItem = { item ->
            val text = when (item) {
              // Every size other than Default is labelled "Small", so a new size added to
              // availableItems would also show as "Small".
              ToggleSwitchSize.Default -> "Default"
              else -> "Small"
            }

            Text(text = text)
          },
        )
      }

      item(key = "checked") {
        Box(
          modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .background(
              ThemeTokens.colors.surface.neutral.primary,
              ThemeTokens.shapes.medium
            ),
          contentAlignment = Alignment.Center,
        ) {
          // This checkbox uses the shared onCheckedChanged, so ticking it and tapping a Checkable
          // switch in the preview change the same value.
          CheckboxWithLabel(
            modifier = Modifier.fillMaxWidth(),
            label = "Checked",
            selected = checked,
            contentPadding = PaddingValues(ThemeTokens.spacing.small),
            markState = MarkState.Checkable(onCheckedChanged = onCheckedChanged)
          )
        }
      }

      item(key = "enabled") {
        // This callback only flips enabled and leaves the other settings as they are.
        val onEnabledChanged: (Boolean) -> Unit = { enabled = it }
        Box(
          modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .background(
              color = ThemeTokens.colors.surface.neutral.primary,
              shape = ThemeTokens.shapes.medium
            ),
          contentAlignment = Alignment.Center,
        ) {
          CheckboxWithLabel(
            modifier = Modifier.fillMaxWidth(),
            label = "Enabled",
            selected = enabled,
            contentPadding = PaddingValues(ThemeTokens.spacing.small),
            markState = MarkState.Checkable(onCheckedChanged = onEnabledChanged)
          )
        }
      }

      item(key = "behavior") {
        // The box is ticked only when behavior equals Indicator, so any Checkable instance shows
        // as unticked.
        val indicatorSelected = behavior == ToggleState.Indicator
        // Ticking restores Indicator. Unticking builds a new Checkable around the shared
        // onCheckedChanged, so taps on the preview switch then update checked and the "Checked"
        // box.
        val onBehaviorChanged: (Boolean) -> Unit = {
          behavior = if (it) {
            ToggleState.Indicator
          } else {
            ToggleState.Checkable(onCheckedChanged)
          }
        }
        Box(
          modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .background(
              color = ThemeTokens.colors.surface.neutral.primary,
              shape = ThemeTokens.shapes.medium
            ),
          contentAlignment = Alignment.Center,
        ) {
          CheckboxWithLabel(
            modifier = Modifier.fillMaxWidth(),
            label = "Is Indicator",
            selected = indicatorSelected,
            contentPadding = PaddingValues(ThemeTokens.spacing.small),
            markState = MarkState.Checkable(onCheckedChanged = onBehaviorChanged)
          )
        }
      }

      item(key = "code") {
        // The snippet is rebuilt from the current values each time this item recomposes, so the
        // displayed and copied text always match the preview.
        val code = buildCodeSnippet(
          checked = checked,
          size = size,
          enabled = enabled,
          behavior = behavior,
        )

        // The clipboard is read here in composable scope because a CompositionLocal cannot be read
        // inside the onClick lambda.
        val clipboard = LocalClipboardManager.current

        Box(
          modifier = Modifier
            .animateItem()
            .background(
              color = ThemeTokens.colors.surface.neutral.primary,
              shape = ThemeTokens.shapes.medium
            )
            .padding(ThemeTokens.spacing.small)
            .fillMaxWidth(),
          contentAlignment = Alignment.Center,
        ) {
          Column {
            Row(
              modifier = Modifier.fillMaxWidth(),
              verticalAlignment = Alignment.CenterVertically,
            ) {
              Text(
                text = "Code",
                modifier = Modifier.weight(1f),
                style = ThemeTokens.typography.body.small.regular,
                color = ThemeTokens.colors.text.neutral.secondary
              )
              // Copy puts the exact snippet shown below into the clipboard, wrapped in an
              // annotated string.
              ButtonText(
                text = "Copy",
                onClick = { clipboard.setText(buildAnnotatedString { append(code) }) },
                buttonSize = ButtonSize.SmallSize,
              )
            }
            Box(
              modifier = Modifier
                .background(
                  color = ThemeTokens.colors.surface.neutral.subtle,
                  shape = ThemeTokens.shapes.medium
                )
                .border(
                  width = ThemeTokens.shapes.stroke.thin,
                  color = ThemeTokens.colors.border.neutral.primary,
                  shape = ThemeTokens.shapes.medium
                )
                .padding(ThemeTokens.spacing.medium),
              contentAlignment = Alignment.Center,
            ) {
              Text(
                text = code,
                modifier = Modifier.fillMaxWidth(),
                style = ThemeTokens.typography.body.small.regular,
                color = ThemeTokens.colors.text.neutral.primary
              )
            }
          }
        }
      }
    },
  )
}

/** Builds the sample usage code for the current playground settings. */
private fun buildCodeSnippet(
  checked: Boolean,
  size: ToggleSwitchSize,
  enabled: Boolean,
  behavior: ToggleState,
): String {

  // For example, if sizeLabel returns "Small", the parameter text becomes
  // "ToggleSwitchSize.Small".
  val sizeParam = "ToggleSwitchSize.${size.sizeLabel()}"

  // The when covers both ToggleState cases. The Checkable branch prints a fixed lambda text, not
  // the real callback held in the state.
  val behaviorParam = when (behavior) {
    ToggleState.Indicator -> "ToggleSwitchBehavior.Indicator"
    is ToggleState.Checkable -> "ToggleSwitchBehavior.Checkable { checked = it }"
  }

  // trimMargin drops the blank first and last lines and the indentation up to each '|'. For
  // example, checked = false and enabled = true yield "mutableStateOf(false)" and "enabled =
  // true".
  return """
        |var checked by remember { mutableStateOf($checked) }
        |ToggleSwitch(
        |    checked = checked,
        |    size = $sizeParam,
        |    behavior = $behaviorParam,
        |    enabled = $enabled
        |)
    """.trimMargin()
}
