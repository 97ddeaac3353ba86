/*
 * Maps a domain Checkbox onto the core checkbox, converting size and placement enums and rendering
 * the text and badge as annotated strings whose embedded actions go to onAction. A null text or
 * badge gives a null label or supporting line.
 */
package checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.checkbox.Checkbox as CoreCheckbox
import enummapping.toPlacement
import enummapping.toSizeVariant
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Checkbox
import garnebex.asAnnotatedString

@Composable
fun UiCheckbox(
    checkbox: Checkbox,
    modifier: Modifier = Modifier,
    onAction: (Action) -> Unit = ::ignoreAction
) {
    CoreCheckbox(
        modifier = modifier,
        label = checkbox.text?.asAnnotatedString(onAction),
        checked = checkbox.checked,
        size = checkbox.size.toSizeVariant(),
        enabled = checkbox.enabled,
        edge = checkbox.placement.toPlacement(),
        supporting = checkbox.badgeText?.asAnnotatedString(onAction)
    )
}

/**
 * Used as the default, so actions in the text are dropped when no handler is passed.
 */
private fun ignoreAction(action: Action) {}
