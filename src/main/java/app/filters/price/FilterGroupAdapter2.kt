/*
 * Builds a sectioned RecyclerView adapter for filter groups out of five delegates, each handling
 * some kinds of group, and applies new group lists with DiffUtil. The delegates share the
 * constructor's context, inflater, logger and callbacks; only the price delegate receives the
 * currency and the editing callback.
 */
package app.filters.price

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import app.adapter.SectionedItemAdapter
import app.filters3.FilterAnalyticsLogger
import filterui.FilterGroupAction
import filterui.FilterGroupDiffCallback
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.filters.group.FilterGroup

class FilterGroupAdapter2 constructor(
    context: Context,
    inflater: LayoutInflater,
    analyticsLogger: FilterAnalyticsLogger,
    currency: Currency,
    onAction: (Action) -> Unit,
    onFilterGroupAction: (FilterGroupAction) -> Unit,
    onEditingFiltersChange: ((Boolean) -> Unit)
) : SectionedItemAdapter<FilterGroup>(context, inflater) {

    private companion object {
        internal const val SPAN_COUNT = 8
    }

    private val delegates2 = mutableListOf<FilterGroupAdapter>()

    init {
        // Insertion order fixes the view type numbers: availability 200, price 201, radio 202,
        // link 203 and the default delegate 204.
        delegates2.add(AvailabilityFilterGroupAdapter(context, inflater, analyticsLogger, onFilterGroupAction))
        delegates2.add(
            PriceFilterGroupAdapterDelegate(
                context, inflater, analyticsLogger,
                onFilterGroupAction, currency, onEditingFiltersChange
            )
        )
        delegates2.add(RadioFilterGroupDelegate(context, inflater, analyticsLogger, onFilterGroupAction))
        delegates2.add(LinkFilterGroupDelegate(context, inflater, analyticsLogger, onFilterGroupAction, onAction))
        delegates2.add(DefaultFilterGroupDelegate(context, inflater, analyticsLogger, onFilterGroupAction, onAction))

        // Each delegate gets its own view type, starting at 200
        delegates2.forEachIndexed { index, delegate ->
            delegatesManager.addDelegate(200 + index, delegate)
        }
    }

    fun updateFilters(newFilterList: List<FilterGroup>) {
        // The diff must be computed against the current data before setItems replaces it;
        // dispatching afterwards lets the adapter send exact insert, remove, move and change
        // notifications rather than a full refresh.
        val currentFilters = super.getData()
        val diffResult = DiffUtil.calculateDiff(FilterGroupDiffCallback(currentFilters, newFilterList))
        super.setItems(newFilterList)
        diffResult.dispatchUpdatesTo(this)
    }

}
