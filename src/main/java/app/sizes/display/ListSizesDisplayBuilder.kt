/*
 * Builds the display for a single flat list of sizes as one UnitSizes block with no title.
 * buildItems keys the selection state by the hash of the size list, so equal lists share one map
 * entry and any change to the list starts a new one. It runs the base class steps in a fixed
 * order: seed the entry, apply the click, decide whether a suggestion is pending, then store the
 * result. Each step reads the entry the step before it wrote, and only then is the block built.
 */
package app.sizes.display

import vallarel.sdk.domain.entities.sizes.ListOfSizes
import vallarel.sdk.domain.entities.sizes.SizeSuggestion
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import sizes.unitselection.UnitDisplayCreator

/**
 * A [SizesDisplayBuilder] that is used for creating the representation of a [ListOfSizes] in [Unit].
 */
internal class ListSizesDisplayBuilder(
    private val unitDisplayCreator: UnitDisplayCreator
) : SizesDisplayBuilder(unitDisplayCreator) {

    override fun buildItems(): List<UnitDisplayItem> {

        val listSizes: ListOfSizes = unitDisplayCreator.sizes as ListOfSizes

        // hashCode of a list depends on its contents, so the id stays the same across rebuilds
        // only while the values stay the same.
        val id = listSizes.values.hashCode()

        initSelection(id, unitDisplayCreator.sizeUnitSuggestionSelections)

        applyClickSelection(
            id = id,
            clickEvent = unitDisplayCreator.sizeUnitClickEvent,
            preSelectedSizes = unitDisplayCreator.preSelectedSizes.sizes,
            selectionMap = unitDisplayCreator.sizeUnitSuggestionSelections
        )

        val suggestionPending = isSuggestionPending(
            id = id,
            suggestion = listSizes.suggestion,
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

        // When a suggestion is pending, the block shows only suggested sizes plus the suggestion
        // button. Otherwise it shows every size, minus unavailable ones when
        // filterOutDisableValues is set.
        return buildUnitItems(
            id = id,
            filterSuggestionsOnly = suggestionPending,
            suggestion = listSizes.suggestion
        )
    }

    private fun buildUnitItems(
        id: Int,
        filterSuggestionsOnly: Boolean,
        suggestion: SizeSuggestion?
    ): List<UnitDisplayItem> {

        val listSizes: ListOfSizes = unitDisplayCreator.sizes as ListOfSizes

        return mutableListOf<UnitDisplayItem>().apply {

            val suggestionSizeItem = createSuggestionItem(
                suggestionButtonEnabled = filterSuggestionsOnly,
                suggestion = suggestion
            )

            add(
                element = createUnitSizes(
                    id = id,
                    sizes = filterAvailable(
                        sizes = filterSelected(
                            sizes = listSizes.values,
                            filterOnlySelected = filterSuggestionsOnly
                        ),
                        filterOnlyAvailable = unitDisplayCreator.filterOutDisableValues
                    ),
                    transformer = sizeDisplayTransform,
                    suggestion = suggestionSizeItem
                )
            )

        }.toList()
    }
}
