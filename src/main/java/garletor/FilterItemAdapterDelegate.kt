/*
 * Binds FilterItem rows of the segmented filter list to Compose-backed view holders. The owning
 * adapter registers it under a fixed view-type key through registerDelegate. isForViewType claims
 * only FilterItem positions, and onCreateViewHolder wraps a fresh ComposeView in a holder that
 * carries both callbacks. onBindViewHolder converts the row's filter using the delegate's
 * FilterType and hands the result to that holder.
 */
package garletor

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.view.ktx.ChangePayload
import filter.ui.DefaultFilterUiItem
import filter.ui.toUiItem
import gr.vallarel.ui.filters.more.FilterSegmentItem
import gr.vallarel.ui.filters.more.FilterSegmentItem.FilterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager as ViewTypeRegistry
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl
import app.filters2.FilterType
import filteritem.FilterItemViewHolder

class FilterItemAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,

    private val type: FilterType,
    private val onFilterSelection: (WebUrl) -> Unit,
    private val onAction: (Action) -> Unit,
) : BaseAdapterDelegate<FilterSegmentItem>(context, inflater) {

    override fun isForViewType(
        items: List<FilterSegmentItem>,
        position: Int,
    ): Boolean {
        return items[position] is FilterItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(context)

        return FilterItemViewHolder(
            composeView = composeView,
            onFilterSelection = onFilterSelection,
            onAction = onAction,
        )
    }

    override fun onBindViewHolder(
        items: List<FilterSegmentItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // When the first payload is a ChangePayload holding a FilterSegmentItem at this position,
        // that newer item is bound. With no payload, another payload type or a non-matching entry,
        // items[position] is used instead.
        val item = (payloads.firstOrNull() as? ChangePayload<*>)?.items?.get(position) as? FilterSegmentItem
            ?: items[position]

        if (item is FilterItem && viewHolder is FilterItemViewHolder) {
            // The result of toUiItem is cast, so this path requires it to be a
            // DefaultFilterUiItem; any other type throws ClassCastException.
            viewHolder.bind(item.filter.toUiItem(type) as DefaultFilterUiItem)
        }
    }

    companion object {
        fun registerDelegate(
            registry: ViewTypeRegistry<List<FilterSegmentItem>>,
            delegate: FilterItemAdapterDelegate,
        ): ViewTypeRegistry<List<FilterSegmentItem>> {
            // Each delegate in this list registers under its own key, and this one differs from
            // the keys used by the title and chip-row delegates.
            registry.addDelegate(19382764, delegate)
            return registry
        }
    }
}
