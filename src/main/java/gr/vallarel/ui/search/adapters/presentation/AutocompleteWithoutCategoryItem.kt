package gr.vallarel.ui.search.adapters.presentation

import formatting.FormattingRange
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import parcelers.FormattingRangeParceler

@Parcelize
@TypeParceler<FormattingRange, FormattingRangeParceler>()
data class AutocompleteWithoutCategoryItem(
    override val term: String,
    override val highlightRanges: List<FormattingRange>,
    val log: Map<String, String>,
) : AutocompleteItem()
