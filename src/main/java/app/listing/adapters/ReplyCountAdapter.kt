/*
 * Shows the reply-count row of the discussion detail list. The delegate takes positions holding a
 * NumberOfRepliesItem, inflates a layout whose root is a TextView and writes a pluralized reply
 * count into it. No click listener is passed.
 */
package app.listing.adapters

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionDetailItem
import gr.vallarel.ui.discussions.adapter.presentation.NumberOfRepliesItem

class ReplyCountAdapter(context: Context, inflater: LayoutInflater) :
    AdapterDelegate<ListingDiscussionDetailItem>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cell_listing_discussions_detail_question_reply_count_layout, parent, false)
        return ReplyCountViewHolder(view)
    }

    override fun isForViewType(items: List<ListingDiscussionDetailItem>, position: Int) =
        items[position] is NumberOfRepliesItem

    override fun onBindViewHolder(items: List<ListingDiscussionDetailItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payload: List<Any>) {
        val numberOfRepliesItem = items[position] as NumberOfRepliesItem
        (viewHolder as ReplyCountViewHolder).bindCount(numberOfRepliesItem.numberOfReplies)
    }

    private class ReplyCountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast requires the inflated layout's root to be a TextView; any other root throws
         * ClassCastException when the holder is created.
         */
        private val textView: TextView = itemView as TextView

        fun bindCount(numberOfReplies: Int) {
            // The count is passed twice, once to pick the plural form and once as the format
            // argument; in English, 1 selects the singular string and 5 the plural one, each
            // filled with the number.
            textView.text = itemView.context.resources.getQuantityString(
                R.plurals.comment_total_replies,
                numberOfReplies,
                numberOfReplies
            )
        }
    }
}
