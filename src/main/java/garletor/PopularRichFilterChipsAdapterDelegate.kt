/*
 * Renders the row of popular filter chips in the segmented list. The delegate claims
 * FilterChipsItem positions and creates a holder whose ComposeView sets its content once. Each
 * bind writes the item into Compose state held by the holder, which recomposes the chip grid with
 * the new chips. Chip actions go to the onAction callback given to the delegate.
 */
package garletor

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.screen.base.UiGarsaFenGrid
import app.view.ktx.ChangePayload
import gr.vallarel.ui.filters.more.FilterSegmentItem
import gr.vallarel.ui.filters.more.FilterSegmentItem.FilterChipsItem
import vallarel.sdk.action.Action
import theme.ThemeTokens
import theme.setThemedContent
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager as ViewTypeRegistry

class PopularRichFilterChipsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
) : BaseAdapterDelegate<FilterSegmentItem>(context, inflater) {

    override fun isForViewType(items: List<FilterSegmentItem>, position: Int): Boolean =
        items[position] is FilterChipsItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return ViewHolder(composeView)
    }

    override fun onBindViewHolder(
        items: List<FilterSegmentItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // A ChangePayload carrying a FilterSegmentItem at this position takes precedence over
        // items[position].
        val item = (payloads.firstOrNull() as? ChangePayload<*>)?.items?.get(position) as? FilterSegmentItem
            ?: items[position]

        if (item is FilterChipsItem && viewHolder is ViewHolder) {
            // Assigning the state property is the whole bind: no view is touched here, and the
            // composition set in init reads the new value.
            viewHolder.item = item
        }
    }

    /**
     * It is an inner class so that the composition can reach the delegate's onAction.
     */
    inner class ViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        /**
         * This is null until the first bind, and until then the composition draws nothing.
         */
        var item by mutableStateOf<FilterChipsItem?>(null)

        init {
            // Content is set once per holder. Later binds only change item, which Compose tracks
            // because it is read inside this lambda.
            composeView.setThemedContent {
                item?.let { uiItem ->
                    val richFilterChips = uiItem.richFilterChips
                    val spacing = ThemeTokens.spacing
                    val modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacing.section, bottom = spacing.section)

                    UiGarsaFenGrid(
                        chips = richFilterChips,
                        onAction = onAction,
                        modifier = modifier,
                    )
                }
            }
        }
    }

    companion object {
        fun registerDelegate(
            registry: ViewTypeRegistry<List<FilterSegmentItem>>,
            delegate: PopularRichFilterChipsAdapterDelegate,
        ): ViewTypeRegistry<List<FilterSegmentItem>> {
            registry.addDelegate(34582647, delegate)
            return registry
        }
    }
}
