/*
 * Renders segment title rows of the filter list with Compose. The delegate claims Title positions,
 * and each holder sets its composition once when it is created. Binding only stores the Title in
 * Compose state, so the heading recomposes with the new text and popular flag.
 */
package garletor

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.view.ktx.ChangePayload
import gr.vallarel.ui.filters.more.FilterSegmentItem
import filters2.FilterSegmentTitle
import theme.setThemedContent
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager as ViewTypeRegistry

class SegmentTitleAdapterDelegate(context: Context, inflater: LayoutInflater) : BaseAdapterDelegate<FilterSegmentItem>(context, inflater) {

    override fun isForViewType(items: List<FilterSegmentItem>, position: Int): Boolean =
        items[position] is FilterSegmentItem.Title

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return SegmentTitleViewHolder(composeView)
    }

    override fun onBindViewHolder(
        items: List<FilterSegmentItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Prefers the item a ChangePayload carries for this position, and otherwise uses the
        // adapter's own list entry.
        val item = (payloads.firstOrNull() as? ChangePayload<*>)?.items?.get(position) as? FilterSegmentItem
            ?: items[position]

        if (item is FilterSegmentItem.Title && viewHolder is SegmentTitleViewHolder) {
            viewHolder.title = item
        }
    }

    private inner class SegmentTitleViewHolder(
        composeView: ComposeView,
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * Because it is read inside the composition, assigning it on bind triggers recomposition.
         * A null value renders nothing.
         */
        var title by mutableStateOf<FilterSegmentItem.Title?>(null)

        init {
            composeView.setThemedContent {
                // The title's isPopular flag is passed as the heading's selected state.
                title?.let { item ->
                    FilterSegmentTitle(
                        title = item.value,
                        selected = item.isPopular
                    )
                }
            }
        }
    }

    companion object {
        fun registerDelegate(
            registry: ViewTypeRegistry<List<FilterSegmentItem>>,
            delegate: SegmentTitleAdapterDelegate,
        ): ViewTypeRegistry<List<FilterSegmentItem>> {
            // Registered under a key distinct from the keys of the filter and chip delegates.
            registry.addDelegate(9898989, delegate)
            return registry
        }
    }
}
