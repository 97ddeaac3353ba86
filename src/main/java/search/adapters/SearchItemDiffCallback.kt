/*
 * Tells DiffUtil how the old and new search lists relate, so list updates become granular changes.
 * Identity is decided by the old item's type: a header matches any header of the same kind, and
 * resume journeys match by journey id. History entries match by term, and autocomplete entries
 * match by several fields together. Content equality then uses whole-item equals for data items
 * and is always true for headers, so a matched header is never reported as changed.
 */
package search.adapters

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.search.adapters.presentation.AutocompleteWithRouteKey
import gr.vallarel.ui.search.adapters.presentation.AutocompleteWithoutCategoryItem
import gr.vallarel.ui.search.adapters.presentation.HistoryItem
import gr.vallarel.ui.search.adapters.presentation.ResumeJourneyItem
import gr.vallarel.ui.search.adapters.presentation.SearchItem
import gr.vallarel.ui.search.adapters.presentation.SuggestionHeaderItem
import gr.vallarel.ui.search.adapters.presentation.HistoryHeaderItem

internal class SearchItemDiffCallback(
    private val oldList: List<SearchItem>,
    private val newList: List<SearchItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return this.oldList.size
    }

    override fun getNewListSize(): Int {
        return this.newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Used as an expression without else, so every SearchItem subtype needs a branch; adding a
        // subtype requires one here and in areContentsTheSame.
        return when (val oldItem = this.oldList[oldItemPosition]) {
            is SuggestionHeaderItem -> newList[newItemPosition] is SuggestionHeaderItem
            is HistoryHeaderItem -> newList[newItemPosition] is HistoryHeaderItem
            is ResumeJourneyItem -> {
                // If the new item is not a ResumeJourneyItem, the elvis returns false before
                // comparing, so a type change at the same spot counts as a different item.
                oldItem.resumeJourney.journeyId ==
                    ((newList[newItemPosition] as? ResumeJourneyItem)?.resumeJourney?.journeyId
                        ?: return false)
            }
            is HistoryItem -> {
                // A new item of another type yields null on the right side of the comparison.
                oldItem.term == (newList[newItemPosition] as? HistoryItem)?.term
            }
            is AutocompleteWithoutCategoryItem -> {
                // All three fields must match. For example, the same term with different
                // highlightRanges counts as a different item, so DiffUtil treats it as a removal
                // plus an insertion rather than a rebind.
                oldItem.term == (newList[newItemPosition] as? AutocompleteWithoutCategoryItem)?.term &&
                        oldItem.log == (newList[newItemPosition] as? AutocompleteWithoutCategoryItem)?.log &&
                        oldItem.highlightRanges == (newList[newItemPosition] as? AutocompleteWithoutCategoryItem)?.highlightRanges
            }
            is AutocompleteWithRouteKey -> {
                // Six fields must match, so a changed icon or subtitle alone makes it a new item,
                // and areContentsTheSame is never consulted for that pair.
                oldItem.term == (newList[newItemPosition] as? AutocompleteWithRouteKey)?.term &&
                        oldItem.action == (newList[newItemPosition] as? AutocompleteWithRouteKey)?.action &&
                        oldItem.log == (newList[newItemPosition] as? AutocompleteWithRouteKey)?.log &&
                        oldItem.highlightRanges == (newList[newItemPosition] as? AutocompleteWithRouteKey)?.highlightRanges &&
                        oldItem.subtitle == (newList[newItemPosition] as? AutocompleteWithRouteKey)?.subtitle &&
                        oldItem.icon == (newList[newItemPosition] as? AutocompleteWithRouteKey)?.icon
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil calls this only after areItemsTheSame matched, so the casts find the same type.
        // Headers return true because their rows bind no item data.
        return when (val oldItem = this.oldList[oldItemPosition]) {
            is SuggestionHeaderItem -> true
            is HistoryHeaderItem -> true
            is ResumeJourneyItem -> oldItem == newList[newItemPosition] as? ResumeJourneyItem
            is HistoryItem -> oldItem == newList[newItemPosition] as? HistoryItem
            is AutocompleteWithoutCategoryItem -> oldItem == newList[newItemPosition] as? AutocompleteWithoutCategoryItem
            is AutocompleteWithRouteKey -> oldItem == newList[newItemPosition] as? AutocompleteWithRouteKey
        }
    }
}
