/*
 * Builds the display for several units in one pass, emitting each unit's optional title and sizes
 * block in order. Any unit whose sizes are all unavailable is dropped. Each unit runs the shared
 * selection sequence keyed by its id, but a CLICKED_ALL_SIZES event counts only for the unit whose
 * id matches the creator's selectedSizeUnit. A unit that shares at least one size with the
 * selected unit is drawn in full under the selected unit's id, with no suggestion button. Other
 * units get the button only when a suggestion is pending and the threshold test passes.
 */
package app.sizes.display

import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import vallarel.sdk.domain.entities.sizes.MultipleUnitsOfSizes
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeSuggestion
import vallarel.sdk.domain.entities.sizes.SizesUnit
import app.filters3.SizeEvent
import app.filters3.SizeSelection
import sizes.unitselection.UnitDisplayCreator

/**
 * A [SizesDisplayBuilder] that is used for creating the representation of a [MultipleUnitsOfSizes]
 * in [Unit]s.
 */
internal class MultipleUnitsDisplayBuilder(
    private val unitDisplayCreator: UnitDisplayCreator
) : SizesDisplayBuilder(unitDisplayCreator) {

    override fun buildItems(): List<UnitDisplayItem> {

        val multipleUnitsOfSizes: MultipleUnitsOfSizes =
            unitDisplayCreator.sizes as MultipleUnitsOfSizes

        if (multipleUnitsOfSizes.units.isEmpty()) return emptyList()

        return mutableListOf<UnitDisplayItem>().apply {

            multipleUnitsOfSizes.units.forEach { unit ->

                val selectedSizeUnit: UnitSizes? = unitDisplayCreator.selectedSizeUnit

                // -1 stands for no selected unit. It is only used as an id when
                // isTheCurrentSelectedUnit is true, and that requires a selected unit.
                val selectedSizeUnitId = selectedSizeUnit?.id ?: -1

                val id = unit.id

                initSelection(id, unitDisplayCreator.sizeUnitSuggestionSelections)

                updateAllSizesSelection(
                    selectedUnit = unitDisplayCreator.selectedSizeUnit,
                    id = id,
                    clickEvent = unitDisplayCreator.sizeUnitClickEvent,
                    preSelectedSizes = unitDisplayCreator.preSelectedSizes.sizes,
                    selectionMap = unitDisplayCreator.sizeUnitSuggestionSelections
                )

                val suggestionPending = isSuggestionPending(
                    id = id,
                    suggestion = unit.suggestion,
                    selectionMap = unitDisplayCreator.sizeUnitSuggestionSelections
                )

                putSelection(
                    selectionMap = unitDisplayCreator.sizeUnitSuggestionSelections,
                    id = id,
                    selection = resolveSelection(
                        suggestionPending = suggestionPending,
                        id = id
                    )
                )

                // Empty when no unit is selected, which makes the overlap check below false for
                // every unit.
                val selectedSizeUnitSizes = unitDisplayCreator.selectedSizeUnit?.values?.map { it.size }
                    ?: emptyList()

                // Matching is by shared size, not by id, so the result can differ from the id
                // check in updateAllSizesSelection.
                val isTheCurrentSelectedUnit = unit.sizes.any { size ->
                    selectedSizeUnitSizes.any { it == size }
                }

                // The map entry written above does not depend on this value; it already holds
                // SUGGESTIONS_ONLY whenever a suggestion is pending, even if the threshold test
                // fails here.
                val shouldEnableSuggestionButton = (suggestionPending
                        && exceedsSelectionThreshold(
                    allSizes = unit.sizes,
                    selectedSizes = unitDisplayCreator.availableSizes.sizes
                ))

                addAll(
                    elements = buildUnitItems(
                        unit = unit,
                        suggestionButtonEnabled = shouldEnableSuggestionButton,
                        selectedUnitId = selectedSizeUnitId,
                        suggestion = unit.suggestion,
                        selectionMap = unitDisplayCreator.sizeUnitSuggestionSelections,
                        isTheCurrentUnit = isTheCurrentSelectedUnit
                    )
                )
            }
        }
    }

    private fun buildUnitItems(
        unit: SizesUnit,
        suggestionButtonEnabled: Boolean,
        selectedUnitId: Int,
        suggestion: SizeSuggestion?,
        selectionMap: MutableMap<Int, SizeSelection>,
        isTheCurrentUnit: Boolean
    ): List<UnitDisplayItem> {

        return mutableListOf<UnitDisplayItem>().apply {

            val titleItem: UnitDisplayItem? = when {
                !unit.progressiveTitles.isNullOrEmpty() -> createProgressiveTitles(unit.progressiveTitles!!)
                unit.title.isNotEmpty() -> createUnitTitle(unit.title, unit.description)
                else -> null
            }

            titleItem?.let { add(element = it) }

            // For the current unit, the stored selection of selectedUnitId is written back
            // unchanged, or as NOT_SELECTED if absent. The block then lists every size under that
            // id, filtered only by availability.
            this.add(
                element = if (isTheCurrentUnit) {
                    putSelection(
                        selectionMap = selectionMap,
                        id = selectedUnitId,
                        selection = selectionMap[selectedUnitId] ?: SizeSelection.NOT_SELECTED
                    )

                    createUnitSizes(
                        id = selectedUnitId,
                        sizes = filterAvailable(
                            sizes = unit.sizes,
                            filterOnlyAvailable = unitDisplayCreator.filterOutDisableValues
                        ),
                        transformer = sizeDisplayTransform,
                        suggestion = null
                    )
                } else {

                    // Other units keep their own id. Both the suggested-only filter and the button
                    // are driven by suggestionButtonEnabled.
                    val suggestionSizeItem = createSuggestionItem(
                        suggestionButtonEnabled = suggestionButtonEnabled,
                        suggestion = suggestion
                    )

                    createUnitSizes(
                        id = unit.id,
                        sizes = filterAvailable(
                            sizes = filterSelected(
                                sizes = unit.sizes,
                                filterOnlySelected = suggestionButtonEnabled
                            ),
                            filterOnlyAvailable = unitDisplayCreator.filterOutDisableValues
                        ),
                        transformer = sizeDisplayTransform,
                        suggestion = suggestionSizeItem
                    )
                }
            )

        }.toList().run {
            // Checked on the finished list so the title is dropped together with its sizes. An
            // empty UnitSizes also counts as all disabled, because all() returns true on an empty
            // sequence.
            return if (allItemsDisabled(this)) emptyList() else this
        }
    }

    /**
     * Checks if none of the sizes in the provided list is available
     */
    private fun allItemsDisabled(unitDisplayItems: List<UnitDisplayItem>): Boolean {

        // filterIsInstance skips title items, so only size entries decide the result.
        return unitDisplayItems
            .asSequence()
            .filterIsInstance<UnitSizes>()
            .flatMap { it.values.asSequence() }
            .all { !it.available }
    }

    private fun updateAllSizesSelection(
        selectedUnit: UnitSizes?,
        id: Int,
        clickEvent: SizeEvent,
        preSelectedSizes: List<Size>,
        selectionMap: MutableMap<Int, SizeSelection>
    ) {

        // TOGGLE_SIZE_UNIT leaves every unit's stored selection as it is.
        if (clickEvent == SizeEvent.TOGGLE_SIZE_UNIT) return

        val isTheCurrentSelectedUnit = selectedUnit?.let {

            it.id == id

        } ?: false

        // True when sizes are pre-selected and none of them is suggested. This rule applies to
        // every unit, not only the selected one.
        val noneSelected = preSelectedSizes.isNotEmpty() && preSelectedSizes.none { it.isSuggested }

        // Nothing is reset here, so an entry already at ALL_SIZES keeps that value on later
        // rebuilds and isSuggestionPending stays false for that unit.
        if ((clickEvent == SizeEvent.CLICKED_ALL_SIZES && isTheCurrentSelectedUnit) || noneSelected) {
            selectionMap[id] = SizeSelection.ALL_SIZES
        }
    }

    /**
     * numOfSizesInSelection counts the unit's sizes found in selectedSizes. For example,
     * 8 such sizes and 5 selected pass (8>6, 5>4, 8-5=3>1), while 7 and 6 fail the last check.
     */
    private fun exceedsSelectionThreshold(
        allSizes: List<Size>,
        selectedSizes: List<Size>
    ): Boolean {

        // selectedSizes receives the creator's available sizes, so this counts the unit's sizes
        // that are available, matched by List.contains and hence equals.
        val numOfSizesInSelection = allSizes.count { selectedSizes.contains(it) }

        val selectedSizeCount = allSizes.count { it.isSuggested }

        return numOfSizesInSelection > SELECTED_ITEMS_LIMIT
                && selectedSizeCount > NUM_OF_SELECTED_LIMIT
                && (numOfSizesInSelection - selectedSizeCount) > 1
    }

    /**
     * Both limits are compared with a strict greater-than, so 7 and 5 are the smallest counts that
     * pass.
     */
    companion object {

        private const val SELECTED_ITEMS_LIMIT = 6

        private const val NUM_OF_SELECTED_LIMIT = 4
    }
}
