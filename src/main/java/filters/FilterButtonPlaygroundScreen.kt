/*
 * Shows one FilterButton in a preview box, with two drop-downs below that change its state and
 * size. Both values are remembered mutable state, so picking an entry recomposes the preview with
 * it. Labels and drop-down rows are drawn by the lambdas of FilterButtonPlaygroundSingletons.
 */
package filters

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.resources3.DrawableIds
import designsystem.kit.components.DSKitPlaygroundLayout
import designsystem.kit.components.DropDown
import filterchip.FilterButton
import filterchip.FilterButtonState
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonUiItem

/** The kit's filter button playground: a sample filter button whose state and size are picked below. */
@Composable
fun filterButtonPlaygroundScreen() {
    // The state starts at Default. remember keeps the choice across recompositions, but not once
    // the screen leaves composition.
    val state = remember { mutableStateOf(FilterButtonState.Default) }
    // The explicit ButtonSize type lets the large and small sizes be stored later, not only
    // MediumSize.
    val size = remember { mutableStateOf<ButtonSize>(ButtonSize.MediumSize) }
    DSKitPlaygroundLayout(
        preview = {
            Box(Modifier.fillMaxWidth().heightIn(min = 100.dp), contentAlignment = Alignment.Center) {
                // onClick does nothing, and the text and trailing icon never change. Only state
                // and size vary.
                FilterButton(
                    onClick = {},
                    text = AnnotatedString("Filter button"),
                    trailingIcon = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_mode_light)),
                    state = state.value,
                    size = size.value,
                )
            }
        },
        controls = {
            item(key = "state") {
                // This line draws the label above the state drop-down.
                FilterButtonPlaygroundSingletons.stateLabelLambda()
                // buttonStateLambda draws both the selected value and every row, so the two look
                // alike.
                DropDown(
                    availableItems = FilterButtonState.entries,
                    selectedItem = { FilterButtonPlaygroundSingletons.buttonStateLambda(state.value) },
                    dropDownItem = FilterButtonPlaygroundSingletons.buttonStateLambda,
                    onValueChange = { state.value = it },
                )
            }
            item(key = "size") {
                // This line draws the label above the size drop-down.
                FilterButtonPlaygroundSingletons.sizeLabelLambda()
                // Only these three sizes are offered. The starting MediumSize is one of them, so
                // it appears as selected.
                DropDown(
                    availableItems = listOf(ButtonSize.LargeSize, ButtonSize.MediumSize, ButtonSize.SmallSize),
                    selectedItem = { FilterButtonPlaygroundSingletons.buttonSizeLambda(size.value) },
                    dropDownItem = FilterButtonPlaygroundSingletons.buttonSizeLambda,
                    onValueChange = { size.value = it },
                )
            }
        },
    )
}
