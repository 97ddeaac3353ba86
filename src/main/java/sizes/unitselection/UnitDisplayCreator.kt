package sizes.unitselection

import app.filters3.SizeEvent
import app.filters3.SizeSelection
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import vallarel.sdk.domain.entities.sizes.Sizes

/**
 * Only UnitDisplayCreatorBuilder can construct this. A value it is not told to set keeps its
 * default, and sizes is the only required input.
 */
class UnitDisplayCreator private constructor(
    val availableSizes: AvailableSizes,
    val preSelectedSizes: PreSelectedSizes,
    val sizes: Sizes,
    val selectedSizeUnit: UnitSizes?,
    val sizeUnitSuggestionSelections: MutableMap<Int, SizeSelection>,
    val filterOutDisableValues: Boolean,
    val sizeUnitClickEvent: SizeEvent
) {

    class UnitDisplayCreatorBuilder(private val sizes: Sizes) {
        private var availableSizes = AvailableSizes(emptyList())
        private var preSelectedSizes = PreSelectedSizes(emptyList())
        private var selectedSizeUnit: UnitSizes? = null
        /**
         * No setter fills this map, so build always passes an empty map unless code inside the
         * builder adds entries.
         */
        private var sizeUnitSuggestionSelections: MutableMap<Int, SizeSelection> = mutableMapOf()
        /**
         * No setter changes this either, so every built creator has filterOutDisableValues false.
         */
        private var filterOutDisableValues: Boolean = false
        /**
         * NO_EVENT is the default when withSizeUnitClickEvent is never called.
         */
        private var sizeUnitClickEvent: SizeEvent = SizeEvent.NO_EVENT

        /**
         * The same AvailableSizes, PreSelectedSizes and mutable map instances are handed over.
         * Calling build twice gives two creators that share them.
         */
        fun build(): UnitDisplayCreator {
            return UnitDisplayCreator(
                availableSizes,
                preSelectedSizes,
                sizes,
                selectedSizeUnit,
                sizeUnitSuggestionSelections,
                filterOutDisableValues,
                sizeUnitClickEvent
            )
        }

        /**
         * Sets available sizes
         *
         * @param availableSizes the available sizes to set
         * @return the builder
         */
        fun withAvailableSizes(availableSizes: AvailableSizes): UnitDisplayCreatorBuilder {
            this.availableSizes = availableSizes
            return this
        }

        /**
         * Sets pre-selected sizes
         *
         * @param selectedSizes the pre-selected sizes to set
         * @return the builder
         */
        fun withPreSelectedSizes(selectedSizes: PreSelectedSizes): UnitDisplayCreatorBuilder {
            this.preSelectedSizes = selectedSizes
            return this
        }

        /**
         * Sets selected size unit
         *
         * @param selectedSizeUnit the unit type that is selected
         * @return the builder
         */
        fun withSelectedSizeUnit(selectedSizeUnit: UnitSizes?): UnitDisplayCreatorBuilder {
            // Null is accepted and means no unit is selected, which is also the default.
            this.selectedSizeUnit = selectedSizeUnit
            return this
        }

        /**
         * Sets size unit click event
         *
         * @param sizeUnitClickEvent what type of event should happen after clicking size unit
         * @return the builder
         */
        fun withSizeUnitClickEvent(sizeUnitClickEvent: SizeEvent): UnitDisplayCreatorBuilder {
            this.sizeUnitClickEvent = sizeUnitClickEvent
            return this
        }

    }
}
