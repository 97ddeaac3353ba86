/*
 * A suggestion from past searches.
 */
package gr.vallarel.ui.search.adapters.presentation

import app.domain.util.FormattingRange
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import app.domain.util.FormattingRangeParceler

@Parcelize
@TypeParceler<FormattingRange, FormattingRangeParceler>()
/**
 * Highlight ranges default to empty, and the entry can be dismissed unless canBeDismissed is
 * passed as false.
 */
data class HistoryItem(
    override val term: String,
    override val highlightRanges: List<FormattingRange> = emptyList(),
    val canBeDismissed: Boolean = true,
) : SuggestionItem()
