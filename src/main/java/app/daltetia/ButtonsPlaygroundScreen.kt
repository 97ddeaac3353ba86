/*
 * Shows a sample outlined button in a centred preview at least 100 dp tall, with two dropdown
 * controls under it that pick the button's color role and size. Both picks sit in saveable state
 * that the preview reads, so choosing an entry recomposes the button, and the picks survive
 * recreation of the screen.
 */
package app.daltetia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ButtonColor
import components.ButtonSize
import components.DSButtonOutlined
import designsystem.kit.components.DropDown

/** The kit's buttons playground: a sample button whose role and size are picked below it. */
@Composable
fun ButtonsPlaygroundScreen() {
    // Starts at PRIMARY and MEDIUM; rememberSaveable restores both after recreation.
    val role = rememberSaveable { mutableStateOf(ButtonColor.PRIMARY) }
    val size = rememberSaveable { mutableStateOf(ButtonSize.MEDIUM) }
    designsystem.kit.components.DSKitPlaygroundLayout(
        preview = {
            Box(Modifier.fillMaxWidth().heightIn(min = 100.dp), contentAlignment = Alignment.Center) {
                // The click does nothing; the button only shows the picked role and size.
                DSButtonOutlined(text = "Button", onClick = {}, color = role.value, size = size.value)
            }
        },
        controls = {
            item(key = "role") {
                ButtonsPlaygroundLambdas.roleLabelLambda()
                // The closed box and each entry both go through roleLambda, the box with the
                // current role; a pick writes role and recomposes the preview.
                DropDown(
                    availableItems = ButtonColor.entries,
                    selectedItem = { ButtonsPlaygroundLambdas.roleLambda(role.value) },
                    dropDownItem = ButtonsPlaygroundLambdas.roleLambda,
                    onValueChange = { role.value = it },
                )
            }
            item(key = "size") {
                ButtonsPlaygroundLambdas.sizeLabelLambda()
                DropDown(
                    availableItems = ButtonSize.entries,
                    selectedItem = { ButtonsPlaygroundLambdas.sizeLambda(size.value) },
                    dropDownItem = ButtonsPlaygroundLambdas.sizeLambda,
                    onValueChange = { size.value = it },
                )
            }
        },
    )
}
