/*
 * Builds one suggestion row for each SuggestionItem position and fills it on bind. Both clickable
 * views get the adapter's shared listener once, when the holder is created. On bind, the row
 * receives the highlighted term and the remove icon receives the plain term as its tag, so a click
 * on the icon can tell the listener which term to remove.
 */
package searchadapters

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.search.adapters.presentation.HistoryItem
import gr.vallarel.ui.search.adapters.presentation.SearchItem
import gr.vallarel.ui.search.adapters.presentation.SuggestionItem

/**
 * A suggestion row of the search screen (a recent term or an autocomplete): the term with its
 * matching part in bold, and for a recent term that can be dismissed, a remove icon that carries
 * the term in its tag. Both views click through the adapter's listener.
 */
class SearchHeaderAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<SearchItem>(context, layoutInflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val row = inflater.inflate(R.layout.cell_search_suggestion, parent, false)
        // Listeners are set here and not on bind, so a recycled row keeps them; only the text and
        // the tag change from item to item.
        row.findViewById<View>(R.id.search_suggestion_term)!!.setOnClickListener(clickListener)
        row.findViewById<View>(R.id.remove_suggestion_icon)!!.setOnClickListener(clickListener)
        return object : RecyclerView.ViewHolder(row) {}
    }

    /**
     * Out-of-range positions answer false instead of throwing.
     */
    override fun isForViewType(items: MutableList<SearchItem?>, position: Int): Boolean =
        position >= 0 && position < items.size && items[position] is SuggestionItem

    override fun onBindViewHolder(
        items: MutableList<SearchItem?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        val item = items[position] as SuggestionItem
        val term = SpannableString(item.term)
        for (range in item.highlightRanges) {
            // The range's last is used as the exclusive span end, and both ends are clamped to the
            // term's length. For "milk", 0..2 bolds "mi", and 2..9 bolds "lk".
            val start = range.value.first.coerceAtMost(term.length)
            term.setSpan(StyleSpan(Typeface.BOLD), start, range.value.last.coerceIn(start, term.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.itemView.findViewById<TextView>(R.id.search_suggestion_term)!!.text = term
        val remove = holder.itemView.findViewById<ImageView>(R.id.remove_suggestion_icon)!!
        remove.tag = item.term
        // Set on every bind, so a recycled row that showed a dismissable term hides the icon again
        // for any other item.
        remove.visibility = if (item is HistoryItem && item.canBeDismissed) View.VISIBLE else View.GONE
    }
}
