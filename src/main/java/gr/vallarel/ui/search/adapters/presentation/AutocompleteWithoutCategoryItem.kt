/*
 * A plain autocomplete suggestion that holds only its term, its highlight ranges and a string map
 * for logging.
 */
package gr.vallarel.ui.search.adapters.presentation

import app.domain.util.FormattingRange
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import app.domain.util.FormattingRangeParceler

@Parcelize
@TypeParceler<FormattingRange, FormattingRangeParceler>()
data class AutocompleteWithoutCategoryItem(
    override val term: String,
    override val highlightRanges: List<FormattingRange>,
    val log: Map<String, String>,
) : AutocompleteItem()
