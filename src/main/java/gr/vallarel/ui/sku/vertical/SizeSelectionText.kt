package gr.vallarel.ui.sku.vertical

import android.content.Context
import android.text.SpannableStringBuilder
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart

/** Helper class for handling text formatting of sizes */
class SizeSelectionText(
    sizeChart: SizeChart?,
    private val sizesJoiner: SizeListFormatter,
    context: Context
) : SizeSelectionHelper(sizeChart, context) {

    /** Formats the [selectedSizes] that belong to the chart for printing */
    override fun formatSelectedSizes(selectedSizes: List<Size>): CharSequence {
        // Sizes outside the chart are dropped before joining, and joining is capped at three
        // entries.
        val sizesToPrint = selectedSizes.filter { isSizeInChart(it) }

        val sizesLabel = getSizeLabel()
        val formattedSizes = sizesJoiner.formatSizes(sizesToPrint, 3)

        // An empty selection prints "-", e.g. "Size: -".
        val sizesSuffix = if (formattedSizes.isEmpty()) "-" else formattedSizes

        return SpannableStringBuilder("$sizesLabel: $sizesSuffix")
    }
}
