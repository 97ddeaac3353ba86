/*
 * Two radio button composables that differ only in text type: one takes AnnotatedString label and
 * supporting text, the other plain String. Each passes its parameters unchanged to a shared
 * toggleable builder with the role fixed to radio button. Each also supplies a RadioMark built
 * from the same checked, size, state and enabled values.
 */
package app.ui.checkbox

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * Takes AnnotatedString so the label and supporting text can carry styling. Only checked is
 * required; the shape defaults to square corners of 0.dp.
 */
@Composable
fun RadioButton(
    modifier: Modifier = Modifier,
    label: AnnotatedString? = null,
    checked: Boolean,
    size: CheckboxSize = CheckboxSize.Default,
    enabled: Boolean = true,
    state: MarkState = MarkState.Indicator,
    edgePosition: EdgePosition? = EdgePosition.START,
    shape: RoundedCornerShape = RoundedCornerShape(0.dp),
    supportingText: AnnotatedString? = null,
    supportingContent: (@Composable () -> Unit)? = null
) {
    // Role.RadioButton is set here, not by the caller, so the semantics always report a radio
    // button. RadioMark receives state under the name markState.
    toggleableAnnotated(
        modifier = modifier,
        checked = checked,
        enabled = enabled,
        size = size,
        state = state,
        role = Role.RadioButton,
        edgePosition = edgePosition,
        shape = shape,
        label = label,
        supportingText = supportingText,
        supportingContent = supportingContent,
        content = {
            RadioMark(
                checked = checked,
                size = size,
                markState = state,
                enabled = enabled
            )
        }
    )
}

/**
 * Plain String variant, with checked as the first parameter so it can be passed by position.
 */
@Composable
fun RadioButtonWithLabel(
    checked: Boolean,
    modifier: Modifier = Modifier,
    label: String? = null,
    size: CheckboxSize = CheckboxSize.Default,
    enabled: Boolean = true,
    state: MarkState = MarkState.Indicator,
    edgePosition: EdgePosition? = EdgePosition.START,
    shape: RoundedCornerShape = RoundedCornerShape(0.dp),
    supportingText: String? = null,
    supportingContent: (@Composable () -> Unit)? = null,
) {
    // Calls toggleable rather than toggleableAnnotated because label and supportingText are String
    // here.
    toggleable(
        modifier = modifier,
        checked = checked,
        enabled = enabled,
        size = size,
        state = state,
        role = Role.RadioButton,
        edgePosition = edgePosition,
        shape = shape,
        label = label,
        supportingText = supportingText,
        supportingContent = supportingContent,
        content = {
            RadioMark(
                checked = checked,
                size = size,
                markState = state,
                enabled = enabled
            )
        }
    )
}
