/*
 * Turns a UnitDisplayCreator into UnitDisplayItems. It picks a display builder by the runtime type
 * of the creator's sizes and returns that builder's items.
 */
package sizes.unitselection

import app.sizes.display.ListSizesDisplayBuilder
import app.sizes.display.MultipleSystemsDisplayBuilder
import app.sizes.display.MultipleUnitsDisplayBuilder
import app.sizes.display.SizesDisplayBuilder
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import vallarel.sdk.domain.entities.sizes.ListOfSizes
import vallarel.sdk.domain.entities.sizes.MultipleSystemsOfSizes
import vallarel.sdk.domain.entities.sizes.MultipleUnitsOfSizes

/**
 * Each builder receives the whole creator, not just its sizes. Any Sizes subtype other than the
 * three matched returns an empty list at once, and no builder is created.
 */
fun unitDisplayItems(unitDisplayCreator: UnitDisplayCreator): List<UnitDisplayItem> {
    val displayBuilder: SizesDisplayBuilder = when (unitDisplayCreator.sizes) {
        is ListOfSizes -> ListSizesDisplayBuilder(unitDisplayCreator)
        is MultipleUnitsOfSizes -> MultipleUnitsDisplayBuilder(unitDisplayCreator)
        is MultipleSystemsOfSizes -> MultipleSystemsDisplayBuilder(unitDisplayCreator)
        else -> return emptyList()
    }
    return displayBuilder.buildItems()
}
