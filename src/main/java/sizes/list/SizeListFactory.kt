package sizes.list

import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import sizes.unitselection.AvailableSizes
import sizes.unitselection.PreSelectedSizes
import sizes.unitselection.UnitDisplayCreator
import sizes.unitselection.unitDisplayItems
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart

/**
 * The size picker's items of a chart: every size of the chart can be picked, [selectedSize]
 * (if any) shows as selected.
 */
object SizeListFactory {
    fun createItems(chart: SizeChart, selectedSize: Size?): List<UnitDisplayItem> = unitDisplayItems(
        UnitDisplayCreator.UnitDisplayCreatorBuilder(chart.sizes)
            .withAvailableSizes(AvailableSizes(chart.sizes.sizes))
            .withPreSelectedSizes(PreSelectedSizes(listOfNotNull(selectedSize)))
            .build()
    )
}
