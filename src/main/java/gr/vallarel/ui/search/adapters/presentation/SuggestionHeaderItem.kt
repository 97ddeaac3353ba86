/*
 * A stateless singleton row for the suggestion header, so all references are equal.
 */
package gr.vallarel.ui.search.adapters.presentation

import kotlinx.parcelize.Parcelize

@Parcelize
data object SuggestionHeaderItem : SearchItem()
