/*
 * Common base for history and autocomplete rows, each of which exposes a term and its highlight
 * ranges.
 */
package gr.vallarel.ui.search.adapters.presentation

import app.domain.util.FormattingRange

sealed class SuggestionItem : SearchItem() {
    abstract val term: String
    abstract val highlightRanges: List<FormattingRange>
}
