/*
 * Renders the reply-count row of the comment detail list for any NumberOfRepliesItem, turning its
 * count into a localized plural string. The row has no click listener; the holder binds its
 * TextView at creation and only the text changes on each bind.
 */
package comments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.bindView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentDetailItem
import gr.vallarel.ui.sku.comments.adapter.presentation.NumberOfRepliesItem

class NumberOfRepliesAdapter(
    context: Context,
    inflater: LayoutInflater
) : AdapterDelegate<CommentDetailItem>(context, inflater, null, emptyList()) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cell_comments_detail_question_reply_count_layout, parent, false)
        return NumberOfRepliesViewHolder(view)
    }

    override fun isForViewType(items: List<CommentDetailItem>, position: Int): Boolean {
        return items[position] is NumberOfRepliesItem
    }

    override fun bindItem(
        items: List<CommentDetailItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        // The cast depends on isForViewType having matched a NumberOfRepliesItem here.
        val item = items[position] as NumberOfRepliesItem
        (viewHolder as NumberOfRepliesViewHolder).bindCount(item.numberOfReplies)
    }

    private class NumberOfRepliesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val questionNumberText: TextView = bindView(R.id.comment_detail_question_number_text)

        fun bindCount(numberOfReplies: Int) {
            // The count both picks the plural form and fills the format argument: 1 selects the
            // singular text showing 1, while 0 or 5 select the language's matching form with that
            // number.
            questionNumberText.text = itemView.context.resources.getQuantityString(
                R.plurals.comment_total_replies,
                numberOfReplies,
                numberOfReplies
            )
        }
    }
}
