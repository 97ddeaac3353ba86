/*
 * Adapter for the segmented filter list, which mixes filter rows, segment titles and a chip row.
 * Construction registers one delegate per row kind into the inherited delegates registry. Callers
 * replace the whole list by assigning items2, which stores the new list and diffs it against the
 * previous one. Row identity comes from areItemsEquivalent, and content change comes from compare.
 */
package garletor

import app.adapter.SectionedItemAdapter
import android.content.Context
import android.view.LayoutInflater
import app.view.ktx.submitDiffList
import app.filters2.FilterType
import gr.vallarel.ui.filters.more.FilterSegmentItem
import gr.vallarel.ui.filters.more.FilterSegmentItem.FilterChipsItem
import gr.vallarel.ui.filters.more.FilterSegmentItem.FilterItem
import gr.vallarel.ui.filters.more.FilterSegmentItem.Title
import kotlin.properties.Delegates
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl

class FilterSegmentListAdapter(
    context: Context,
    inflater: LayoutInflater,
    private val type: FilterType,
    private val onFilterSelection: (WebUrl) -> Unit,
    private val onAction: (Action) -> Unit,
) : SectionedItemAdapter<FilterSegmentItem>(context, inflater, null) {

    /**
     * Each assignment first hands the new list to setItems and then diffs old against new, so only
     * the rows that differ are notified. Reassigning a list whose rows are all equal to the old
     * ones produces no row changes.
     */
    var items2: List<FilterSegmentItem> by Delegates.observable(emptyList()) { _, old, item ->
        setItems(item)

        submitDiffList(
            oldList = old,
            newList = item,
            areItemsTheSame = ::areItemsEquivalent,
            compare = ::compare,
        )
    }

    /**
     * The three isForViewType checks test disjoint subtypes, so at most one delegate claims any
     * row.
     */
    init {
        FilterItemAdapterDelegate.registerDelegate(
            registry = delegates,
            delegate = FilterItemAdapterDelegate(context, inflater, type, onFilterSelection, onAction),
        )

        SegmentTitleAdapterDelegate.registerDelegate(
            registry = delegates,
            delegate = SegmentTitleAdapterDelegate(context, inflater),
        )

        PopularRichFilterChipsAdapterDelegate.registerDelegate(
            registry = delegates,
            delegate = PopularRichFilterChipsAdapterDelegate(context, inflater, onAction),
        )
    }

    /**
     * Filters match by id, titles by text and chip rows by type; any other pairing counts as a
     * different row and is removed and reinserted.
     */
    private fun areItemsEquivalent(old: FilterSegmentItem, item: FilterSegmentItem): Boolean {
        return when {
            old is FilterItem && item is FilterItem -> {
                old.filter.id == item.filter.id
            }

            old is Title && item is Title -> {
                old.value == item.value
            }

            old is FilterChipsItem && item is FilterChipsItem -> true

            else -> false
        }
    }

    private fun compare(old: FilterSegmentItem, item: FilterSegmentItem): Boolean {
        // Rows that are equivalent but not equal under equals stay in place and are rebound. For
        // example, a FilterItem that keeps its id but is unequal to its old value counts as the
        // same row with new content.
        return old == item
    }
}
