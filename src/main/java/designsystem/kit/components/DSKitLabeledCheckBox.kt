/*
 * Draws a full-width row with a Material checkbox followed by caller-supplied label content, both
 * vertically centred. The checkbox and the label report changes through the same onCheckedChange
 * callback.
 */
package designsystem.kit.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun DSKitLabeledCheckBox(checked: Boolean, onCheckedChange: (Boolean) -> Unit, label: @Composable BoxScope.() -> Unit, modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
        // Clicking the label sends the negation of the current checked value, so a checked box
        // reports false. Nothing here stores the state, so the caller must pass the new value back
        // in.
        Box(
            modifier = Modifier
                .clickable { onCheckedChange(!checked) }
        ) {
            label()
        }
    }
}
