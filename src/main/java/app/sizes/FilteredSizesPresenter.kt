/*
 * Offers every size in the chart as available and preselects those linked to a selected filter.
 * Both display methods build the same two sets; they differ only in whether a unit is passed on.
 */
package app.sizes

import app.filters3.SizeEvent
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import sizes.unitselection.AvailableSizes
import sizes.unitselection.PreSelectedSizes
import vallarel.sdk.domain.entities.filters.Filter
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.Sizes

class FilteredSizesPresenter(
    private val sizes: Sizes,
    filters: List<Filter>,
) : BaseSizesPresenter(filters) {
    /**
     * Filter ids become strings so they can be compared with Size.filterId.
     */
    private fun filterNames(): List<String> {
        return selectedFilters().map { it.id.toString() }
    }

    private fun matchingSizes(): List<Size> {
        // For example, selected filters with ids 3 and 7 give ["3", "7"], so only sizes whose
        // filterId is "3" or "7" are preselected.
        return sizes.sizes.filter { filterNames().contains(it.filterId) }
    }

    override fun displayUnit(unitSizes: UnitSizes, sizeUnitClickEvent: SizeEvent) {
        createAndSetUnitDisplayItems(
            sizes,
            AvailableSizes(sizes.sizes),
            PreSelectedSizes(matchingSizes()),
            unitSizes,
            sizeUnitClickEvent,
        )
    }

    /**
     * Leaves selectedSizeUnit at its null default.
     */
    override fun displayDefaultUnit(sizeUnitClickEvent: SizeEvent) {
        createAndSetUnitDisplayItems(
            sizes,
            AvailableSizes(sizes.sizes),
            PreSelectedSizes(matchingSizes()),
            sizeUnitClickEvent = sizeUnitClickEvent,
        )
    }
}
