/*
 * Two kit playground screens share one private TogglePlayground. Each screen holds its sample's
 * checked state and passes four label and text slots plus a sample lambda. TogglePlayground holds
 * the chosen size and mark edge, draws the sample in a preview box and offers two drop-downs that
 * rewrite those choices.
 */
package daltetia.playground.toggleables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.checkbox.Checkbox
import app.ui.checkbox.CheckboxSize
import app.ui.checkbox.EdgePosition
import app.ui.checkbox.MarkState
import app.ui.checkbox.RadioButton
import daltetia.KitScreen
import designsystem.kit.components.DSKitPlaygroundLayout
import designsystem.kit.components.DropDown

/** The kit's checkbox playground: a sample checkbox whose size and mark placement are picked below. */
@Composable
fun CheckboxPlaygroundScreen(@Suppress("UNUSED_PARAMETER") navigate: (KitScreen) -> Unit) {
    // Kept here rather than in TogglePlayground, so the sample's checked mark survives size and
    // edge changes, which only recompose it.
    val checked = remember { mutableStateOf(false) }
    // The four values fill the size label, size text, placement label and placement text slots, in
    // that order.
    TogglePlayground(sizeItem, labelItem, markPlacementItem, stateItem) { size, edge ->
        Checkbox(
            checked = checked.value,
            label = "Label",
            size = size,
            state = MarkState.Checkable { checked.value = it },
            edge = edge,
        )
    }
}

/** The kit's radio button playground: a sample radio button whose size and mark placement are picked below. */
@Composable
fun RadioButtonPlaygroundScreen(@Suppress("UNUSED_PARAMETER") navigate: (KitScreen) -> Unit) {
    val checked = remember { mutableStateOf(false) }
    TogglePlayground(
        RadioButtonPlaygroundComposables.sizeLabel,
        RadioButtonPlaygroundComposables.itemTextLambda,
        RadioButtonPlaygroundComposables.markPlacementLabel,
        RadioButtonPlaygroundComposables.enumItemTextLambda,
    ) { size, edge ->
        RadioButton(
            checked = checked.value,
            size = size,
            state = MarkState.Checkable { checked.value = it },
            edgePosition = edge,
        )
    }
}

@Composable
private fun TogglePlayground(
    sizeLabel: @Composable () -> Unit,
    sizeText: @Composable (CheckboxSize) -> Unit,
    edgeLabel: @Composable () -> Unit,
    edgeText: @Composable (EdgePosition) -> Unit,
    sample: @Composable (CheckboxSize, EdgePosition) -> Unit,
) {
    // The choices start at the default size and the start edge each time the screen enters the
    // composition.
    val size = remember { mutableStateOf<CheckboxSize>(CheckboxSize.Default) }
    val edge = remember { mutableStateOf(EdgePosition.START) }
    DSKitPlaygroundLayout(
        preview = {
            Box(Modifier.fillMaxWidth().heightIn(min = 100.dp), contentAlignment = Alignment.Center) {
                // The box keeps at least 100 dp of height and centres the sample, so the preview
                // area does not collapse as the sample's size changes.
                sample(size.value, edge.value)
            }
        },
        controls = {
            item(key = "size") {
                sizeLabel()
                // Each pick writes size, which recomposes the preview with the new size; the
                // closed drop-down shows the current size through the same text slot as its items.
                DropDown(
                    availableItems = listOf(CheckboxSize.Default, CheckboxSize.Small),
                    selectedItem = { sizeText(size.value) },
                    dropDownItem = sizeText,
                    onValueChange = { size.value = it },
                )
            }
            item(key = "mark-placement") {
                edgeLabel()
                // The mark edge follows the same pattern, limited to the start and end positions.
                DropDown(
                    availableItems = listOf(EdgePosition.START, EdgePosition.END),
                    selectedItem = { edgeText(edge.value) },
                    dropDownItem = edgeText,
                    onValueChange = { edge.value = it },
                )
            }
        },
    )
}
