package checkbox

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.checkbox.Checkbox
import app.ui.checkbox.CheckboxSize
import app.ui.checkbox.EdgePosition
import app.ui.checkbox.MarkState

/**
 * A checkbox with a plain-text label and optional supporting text: the plain-text
 * [app.ui.checkbox.Checkbox] under the parameter names the design-kit catalogue passes; the
 * playgrounds pad it inside its row by [contentPadding] and make it tappable through [markState].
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
    contentPadding: PaddingValues = PaddingValues(),
    markState: MarkState = MarkState.Indicator,
) {
    Checkbox(
        checked = selected,
        modifier = modifier.padding(contentPadding),
        label = label,
        size = size,
        enabled = enabled,
        edge = edgePosition,
        supporting = supportingLabel,
        state = markState,
    )
}
