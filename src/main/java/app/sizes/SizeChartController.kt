/*
 * Wraps a filter group's size chart and forwards display requests to a FilteredSizesPresenter
 * built on first use. It exposes the items that presenter produced and the group's suggestion
 * banner. Construction throws IllegalStateException when the group has no size chart.
 */
package app.sizes

import app.filters3.SizeEvent
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import vallarel.sdk.domain.entities.filters.group.FilterGroup
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sku.SuggestionBanner

class SizeChartController(private val filterGroup: FilterGroup) {
    private val sizeChart: SizeChart =
            filterGroup.sizeChart ?: throw IllegalStateException("Size Chart is missing!")

    val suggestionBanner: SuggestionBanner?
        get() = filterGroup.suggestionBanner

    /**
     * Lazy, so until a display method runs, getUnitDisplayItems returns the presenter's initial
     * empty list.
     */
    private val presenter: BaseSizesPresenter by lazy { createPresenter() }

    private fun createPresenter(): BaseSizesPresenter {
        return FilteredSizesPresenter(sizeChart.sizes, filterGroup.filters)
    }

    fun getUnitDisplayItems(): List<UnitDisplayItem> = presenter.unitDisplayItems

    /**
     * An explicit unit choice defaults to CLICKED_ALL_SIZES, while the default unit defaults to
     * NO_EVENT.
     */
    fun displayUnit(unitSizes: UnitSizes, sizeUnitClickEvent: SizeEvent = SizeEvent.CLICKED_ALL_SIZES) {
        presenter.displayUnit(unitSizes, sizeUnitClickEvent)
    }

    fun displayDefaultUnit(sizeUnitClickEvent: SizeEvent = SizeEvent.NO_EVENT) {
        presenter.displayDefaultUnit(sizeUnitClickEvent)
    }

    fun hasSuggestionBanner() = filterGroup.suggestionBanner != null

    /**
     * The chart itself is never null here, so only its table is checked.
     */
    fun hasSizeChart() = sizeChart.table != null
}
