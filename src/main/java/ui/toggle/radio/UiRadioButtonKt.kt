/*
 * Maps a radio button model onto the app RadioButton composable, converting size and placement
 * with enum mappers and turning text into annotated strings that can forward actions to onAction.
 */
package ui.toggle.radio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import enummapping.toPlacement
import enummapping.toSizeVariant
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.RadioButton as RadioButtonModel
import garnebex.asAnnotatedString

@Composable
fun UiRadioButton(radioButton: RadioButtonModel, modifier: Modifier = Modifier, onAction : (Action) -> Unit = {}) {
    // A null text gives no label, and a null badgeText gives no supporting text.
    app.ui.checkbox.RadioButton(
        label = radioButton.text?.asAnnotatedString(onAction),
        checked = radioButton.isChecked,
        size = radioButton.size.toSizeVariant(),
        enabled = radioButton.isEnabled,
        edgePosition = radioButton.placement.toPlacement(),
        supportingText = radioButton.badgeText?.asAnnotatedString(onAction),
        modifier = modifier,
    )
}
