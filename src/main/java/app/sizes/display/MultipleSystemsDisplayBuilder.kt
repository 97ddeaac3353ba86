/*
 * Builds the display of one unit whose sizes hold values from several sizing systems, and marks
 * which part of each size is dominant. buildItems follows the same selection sequence as the other
 * builders but keys it by the unit's own id. It then emits an optional title followed by one
 * UnitSizes block. Every size goes through dominantSizeDisplayTransform, which takes the base item
 * and attaches a DominantDisplayItem. That item comes from splitting the size's value on the
 * representation's delimiter.
 */
package app.sizes.display

import gr.vallarel.ui.common.sizes.presentation.DominantDisplayItem
import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import vallarel.sdk.domain.entities.sizes.DominantRepresentation
import vallarel.sdk.domain.entities.sizes.MultipleSystemsOfSizes
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeSuggestion
import vallarel.sdk.domain.entities.sizes.SizesUnit
import sizes.unitselection.UnitDisplayCreator

/**
 * A [SizesDisplayBuilder] that is used for creating the representation
 * of a MultipleSystemsOfSizes in a [Unit].
 */
internal class MultipleSystemsDisplayBuilder(
    private val unitDisplayCreator: UnitDisplayCreator
) : SizesDisplayBuilder(unitDisplayCreator) {

    /**
     * Transforms a [Size] into a [DominantDisplayItem] and returns the [SizeDisplayItem]
     * that contains it, for representation in the UI
     */
    private val dominantSizeDisplayTransform = { size: Size -> createDominantSizeDisplay(size) }

    override fun buildItems(): List<UnitDisplayItem> {

        val multipleSystemsOfSizes: MultipleSystemsOfSizes =
            unitDisplayCreator.sizes as MultipleSystemsOfSizes

        val unit: SizesUnit = multipleSystemsOfSizes.unit

        // Keyed by the unit id rather than a content hash, so the stored selection does not depend
        // on the current list of sizes.
        val id = unit.id

        initSelection(id, unitDisplayCreator.sizeUnitSuggestionSelections)

        applyClickSelection(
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

        return buildUnitItems(
            unit = unit,
            sizeTransformer = dominantSizeDisplayTransform,
            suggestionButtonEnabled = suggestionPending,
            suggestion = unit.suggestion
        )
    }

    private fun buildUnitItems(
        unit: SizesUnit,
        sizeTransformer: (Size) -> SizeDisplayItem,
        suggestionButtonEnabled: Boolean,
        suggestion: SizeSuggestion?
    ): List<UnitDisplayItem> {

        return mutableListOf<UnitDisplayItem>().apply {

            // Progressive titles take priority when they are non-null and non-empty. Otherwise a
            // plain title is used if its text is non-empty, and with neither the block starts
            // directly with the sizes.
            val titleItem: UnitDisplayItem? = when {
                !unit.progressiveTitles.isNullOrEmpty() -> createProgressiveTitles(unit.progressiveTitles!!)
                unit.title.isNotEmpty() -> createUnitTitle(unit.title, unit.description)
                else -> null
            }

            titleItem?.let { add(element = it) }

            val suggestionSizeItem = createSuggestionItem(
                suggestionButtonEnabled = suggestionButtonEnabled,
                suggestion = suggestion
            )

            // The suggested filter runs first, then the availability filter. With a pending
            // suggestion and filterOutDisableValues set, only sizes that are both suggested and
            // available remain.
            add(
                element = createUnitSizes(
                    id = unit.id,
                    sizes = filterAvailable(
                        sizes = filterSelected(
                            sizes = unit.sizes,
                            filterOnlySelected = suggestionButtonEnabled
                        ),
                        filterOnlyAvailable = unitDisplayCreator.filterOutDisableValues
                    ),
                    transformer = sizeTransformer,
                    suggestion = suggestionSizeItem
                )
            )

        }.toList()
    }

    /**
     * Availability and pre-selection are taken from the base transform; the suggestion flag is read
     * from the size again and the dominant part is added.
     */
    private fun createDominantSizeDisplay(size: Size): SizeDisplayItem {

        val sizeDisplayItem: SizeDisplayItem = sizeDisplayTransform(size)

        val multipleSystemsOfSizes: MultipleSystemsOfSizes =
            unitDisplayCreator.sizes as MultipleSystemsOfSizes

        // Reads dominantRepresentation from the creator's sizes on every call, so the cast to
        // MultipleSystemsOfSizes must hold whenever this transform runs.
        val dominantDisplayItem: DominantDisplayItem = findDominantDisplay(
            size = size,
            representation = multipleSystemsOfSizes.dominantRepresentation
        )

        return SizeDisplayItem(
            size = sizeDisplayItem.size,
            available = sizeDisplayItem.available,
            selected = sizeDisplayItem.selected,
            dominantDisplayItem = dominantDisplayItem,
            isSuggested = size.isSuggested
        )
    }

    /**
     * Finds the dominant size of a [Size] and returns it as a [DominantDisplayItem] object
     */
    private fun findDominantDisplay(
        size: Size,
        representation: DominantRepresentation
    ): DominantDisplayItem {

        // limit = 0 places no cap on the number of parts. Each part is trimmed so spaces around
        // the delimiter do not affect the match below. For example, with delimiter "/" the value
        // "M / 38" becomes ["M", "38"].
        val splitSize: List<String> = size.value.split(
            delimiters = arrayOf(representation.delimiter),
            ignoreCase = false,
            limit = 0
        ).map { it.trim() }

        // The dominant part is the first entry of representation.values that occurs among the
        // parts; if values holds "38", index is 1. first throws NoSuchElementException when no
        // value occurs, so every size must contain one of them. If a part appears twice, indexOf
        // gives its first position.
        return DominantDisplayItem(
            delimiter = representation.delimiter,
            index = ArrayList<String>(splitSize).indexOf(
                element = representation.values.first { it in splitSize }
            ),
            values = splitSize
        )
    }
}
