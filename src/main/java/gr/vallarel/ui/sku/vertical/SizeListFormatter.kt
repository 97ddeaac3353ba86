/*
 * Formats a list of sizes into one comma-separated string, cut off with "..." after an optional
 * maximum count. Each label is the size value, followed by the genitive description of the chart
 * unit that contains it, but only when the chart's sizes have multiple-units availability.
 */
package gr.vallarel.ui.sku.vertical

import catalog.attributes.SizeAvailability
import vallarel.sdk.domain.entities.sizes.MultipleUnitsOfSizes
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart

/**
 * A helper class responsible to format list of [Size]
 */
class SizeListFormatter(private val sizeChart: SizeChart?) {

    companion object

    private fun getUnitDescription(size: Size): String =
        sizeChart?.sizes?.run {
            // Any other availability, a null chart or null chart sizes all give an empty
            // description, so the label is just the size value.
            if (availability != SizeAvailability.MULTIPLE_UNITS_OF_SIZES) {
                return ""
            }

            (this as MultipleUnitsOfSizes).units
                .firstOrNull { unit -> unit.sizes.contains(size) }
                ?.description?.valueInGenitive ?: ""
        } ?: ""

    private fun formatSizeLabel(size: Size): CharSequence {
        val unitDescription = getUnitDescription(size)
        return if (unitDescription.isNotEmpty()) {
            size.value + " " + unitDescription
        } else {
            size.value
        }
    }

    /**
     * The limit counts sizes, not characters: for example sizes S, M, L with a maximum of 2 give
     * "S, M, ...".
     */
    fun formatSizes(sizes: List<Size>, maxNumberOfSizes: Int = Int.MAX_VALUE): String {
        return sizes.joinToString(
            separator = ", ",
            limit = maxNumberOfSizes,
            truncated = "..."
        ) { size -> formatSizeLabel(size) }
    }
}
