package checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.checkbox.Checkbox
import app.ui.checkbox.CheckboxSize
import app.ui.checkbox.EdgePosition

/**
 * A checkbox with a plain-text label and optional supporting text: the plain-text
 * [app.ui.checkbox.Checkbox] under the parameter names the design-kit catalogue passes.
 */
@Composable
fun CheckboxWithLabel(
    selected: Boolean,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: CheckboxSize = CheckboxSize.Default,
    edgePosition: EdgePosition? = EdgePosition.START,
    supportingLabel: String? = null,
) {
    Checkbox(
        checked = selected,
        modifier = modifier,
        label = label,
        size = size,
        enabled = enabled,
        edge = edgePosition,
        supporting = supportingLabel,
    )
}
