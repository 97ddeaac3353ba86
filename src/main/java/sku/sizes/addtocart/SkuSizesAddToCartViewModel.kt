/*
 * Holds the size picker's screen state as Compose State, starting at Load.Initial. setContent and
 * setUiItem replace it outright, while updateUnits only swaps display items into existing Content.
 */
package sku.sizes.addtocart

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.sku.sizes.addtocart.model.Content
import skusizes.Load
import vallarel.sdk.domain.entities.sizes.SizePickerTopAction

class SkuSizesAddToCartViewModel : ViewModel() {

    private val contentState = mutableStateOf<Load>(Load.Initial)
    val content: State<Load> get() = contentState

    fun setContent(
        unitDisplayItems: List<UnitDisplayItem>,
        topActions: List<SizePickerTopAction>?
    ) {
        contentState.value = Content.create(unitDisplayItems, topActions)
    }

    internal fun setUiItem(uiItem: Content) {
        contentState.value = uiItem
    }

    fun updateUnits(payload: List<UnitDisplayItem>) {
        val currentState = contentState.value
        // Before any Content is set, such as in Initial, the update is dropped rather than kept
        // for later.
        if (currentState !is Content) return

        contentState.value = currentState.withDisplayItems(payload)
    }
}
