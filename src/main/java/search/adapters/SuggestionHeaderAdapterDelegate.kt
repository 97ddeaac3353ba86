/*
 * Supplies the header row shown above search suggestions, inflated from a layout holding a
 * clear-history text. The delegate claims positions holding a SuggestionHeaderItem. Each new
 * holder wires the clear-history view to the delegate's click listener and underlines its text
 * once at creation. Binding does nothing, since the header carries no data.
 */
package search.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.bindView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.search.adapters.presentation.SearchItem
import gr.vallarel.ui.search.adapters.presentation.SuggestionHeaderItem
import network.progress.underlined

internal class SuggestionHeaderAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<SearchItem>(context, layoutInflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        val layout = inflater.inflate(R.layout.cell_suggestion_history_header, parent, false)

        return SuggestionHeaderViewHolder(layout).apply {
            // Underlining happens once per holder at creation rather than on bind, since
            // onBindViewHolder leaves the header untouched.
            updateTitle()
        }
    }

    /**
     * @return true if the viewType of the item at position is Suggestion Header
     */
    override fun isForViewType(items: MutableList<SearchItem?>, position: Int): Boolean {
        // Same bounds guard as the other delegates, so an out-of-range position returns false
        // instead of throwing.
        return super.isForViewType(items, position) &&
                position >= 0 &&
                position < items.size &&
                items[position] is SuggestionHeaderItem
    }

    /**
     * The suggestion header has no item data to bind.
     *
     * @param items The [androidx.recyclerview.widget.RecyclerView.Adapter]'s current items
     * @param position The position at which [isForViewType] returned true
     * @param holder The [androidx.recyclerview.widget.RecyclerView.Adapter]'s
     * [androidx.recyclerview.widget.RecyclerView.ViewHolder]
     */
    override fun onBindViewHolder(
        items: MutableList<SearchItem?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
    }

    /**
     * Declared inner so the holder can read clickListener from the enclosing delegate.
     */
    inner class SuggestionHeaderViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        private val clearHistoryView: TextView = bindView<TextView>(R.id.suggestion_header_clear_history)

        init {
            clearHistoryView.setOnClickListener(clickListener)
        }

        fun updateTitle() {
            // toString() drops any existing spans, so underlined() always starts from the plain
            // text even if this is called again.
            clearHistoryView.text = clearHistoryView.text.toString().underlined()
        }
    }
}
