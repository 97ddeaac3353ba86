package app.ui.checkbox

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A checkbox with its label, padded inside its row by [contentPadding]; taps go to [markState]. */
@Composable
fun CheckboxWithLabel(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    markState: MarkState = MarkState.Indicator,
) {
    Checkbox(checked = checked, modifier = modifier.padding(contentPadding), label = label, state = markState)
}
