/*
 * Keeps the unit display items for a sizes screen and gives subclasses one way to rebuild them.
 * Subclasses implement displayUnit and displayDefaultUnit by calling createAndSetUnitDisplayItems.
 * That method feeds the sizes, the available and preselected sets, the chosen unit and the click
 * event into a UnitDisplayCreator and replaces the list. Callers read unitDisplayItems after one
 * of the display methods has run.
 */
package app.sizes

import app.filters3.SizeEvent
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import sizes.unitselection.AvailableSizes
import sizes.unitselection.PreSelectedSizes
import sizes.unitselection.UnitDisplayCreator
import sizes.unitselection.unitDisplayItems
import vallarel.sdk.domain.entities.filters.Filter
import vallarel.sdk.domain.entities.sizes.Sizes

abstract class BaseSizesPresenter(private val filters: List<Filter>) {

    /**
     * Empty until a display method runs; only createAndSetUnitDisplayItems replaces it, since the
     * setter is private.
     */
    var unitDisplayItems: List<UnitDisplayItem> = emptyList()
        private set

    abstract fun displayUnit(unitSizes: UnitSizes, sizeUnitClickEvent: SizeEvent)

    abstract fun displayDefaultUnit(sizeUnitClickEvent: SizeEvent)

    protected fun createAndSetUnitDisplayItems(
        sizes: Sizes,
        displaySizesAsAvailable: AvailableSizes,
        displaySizesAsSelected: PreSelectedSizes,
        selectedSizeUnit: UnitSizes? = null,
        sizeUnitClickEvent: SizeEvent = SizeEvent.NO_EVENT,
    ) {
        unitDisplayItems = unitDisplayItems(
            UnitDisplayCreator.Builder(sizes)
                .withAvailableSizes(displaySizesAsAvailable)
                .withPreSelectedSizes(displaySizesAsSelected)
                .withSelectedSizeUnit(selectedSizeUnit)
                .withSizeUnitClickEvent(sizeUnitClickEvent)
                .build()
        )
    }

    /**
     * Evaluated again on every call rather than cached.
     */
    protected fun selectedFilters(): List<Filter> {
        return filters.filter { it.isSelected }
    }
}
