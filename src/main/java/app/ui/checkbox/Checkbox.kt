/*
 * Builds a stateless checkbox in two overloads. Each wraps a CheckMark, drawn from checked, size,
 * state and enabled, in a lambda and passes it to a shared toggle builder along with the label,
 * Checkbox role, edge, shape and supporting text. The AnnotatedString overload calls
 * toggleableAnnotated; the String overload calls toggleable.
 */
package app.ui.checkbox

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * Here checked follows modifier and label, so it is usually passed by name, while label and
 * supporting default to null.
 */
@Composable
fun Checkbox(
    modifier: Modifier = Modifier,
    label: AnnotatedString? = null,
    checked: Boolean,
    size: CheckboxSize = CheckboxSize.Default,
    enabled: Boolean = true,
    state: MarkState = MarkState.Indicator,
    edge: EdgePosition? = EdgePosition.START,
    shape: RoundedCornerShape = RoundedCornerShape(0.dp),
    supporting: AnnotatedString? = null,
    supportingContent: (@Composable () -> Unit)? = null
) {
    val role = Role.Checkbox
    toggleableAnnotated(
        modifier,
        {
            CheckMark(
                checked = checked,
                size = size,
                markState = state,
                enabled = enabled
            )
        },
        label,
        checked,
        role,
        state,
        size,
        enabled,
        edge,
        shape,
        supporting,
        supportingContent
    )
}

/**
 * In this plain-text variant, label defaults to an empty string rather than null, and checked
 * comes first so it can be passed positionally.
 */
@Composable
fun Checkbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    label: String = "",
    size: CheckboxSize = CheckboxSize.Default,
    enabled: Boolean = true,
    state: MarkState = MarkState.Indicator,
    edge: EdgePosition? = EdgePosition.START,
    shape: RoundedCornerShape = RoundedCornerShape(0.dp),
    supporting: String? = null,
    supportingContent: (@Composable () -> Unit)? = null
) {
    val role = Role.Checkbox
    toggleable(
        modifier,
        {
            CheckMark(
                checked = checked,
                size = size,
                markState = state,
                enabled = enabled
            )
        },
        label,
        checked,
        role,
        state,
        size,
        enabled,
        edge,
        shape,
        supporting,
        supportingContent
    )
}
