package app.ui.checkbox

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * The row shared by Checkbox and RadioButton: [content] is the mark, the row is clipped to
 * [shape], and a null edge keeps the mark at the start.
 */
@Composable
fun toggleableAnnotated(
    modifier: Modifier,
    content: @Composable () -> Unit,
    label: AnnotatedString?,
    checked: Boolean,
    role: Role,
    state: MarkState,
    size: CheckboxSize,
    enabled: Boolean,
    edgePosition: EdgePosition?,
    shape: RoundedCornerShape,
    supportingText: AnnotatedString?,
    supportingContent: (@Composable () -> Unit)?,
) = Toggleable(
    modifier.clip(shape), content, label, checked, role, state, size, enabled,
    edgePosition ?: EdgePosition.START, PaddingValues(0.dp), supportingText, supportingContent,
)

/** The plain-text form of [toggleableAnnotated]. */
@Composable
fun toggleable(
    modifier: Modifier,
    content: @Composable () -> Unit,
    label: String?,
    checked: Boolean,
    role: Role,
    state: MarkState,
    size: CheckboxSize,
    enabled: Boolean,
    edgePosition: EdgePosition?,
    shape: RoundedCornerShape,
    supportingText: String?,
    supportingContent: (@Composable () -> Unit)?,
) = Toggleable(
    modifier.clip(shape), content, label, checked, role, state, size, enabled,
    edgePosition ?: EdgePosition.START, PaddingValues(0.dp), supportingText, supportingContent,
)
