/*
 * Renders the fixed ask-a-question row of the comments list, claiming any position that holds a
 * CommentAskItem. The row carries no item data, so the view holder wires the shared click listener
 * once when it is created, and binding does nothing.
 */
package comments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentAskItem
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentItem

class AskQuestionAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<CommentItem>(context, inflater, onClickListener, emptyList()) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return AskQuestionViewHolder(
            view = inflater.inflate(R.layout.cell_comments_add_question, parent, false),
            onClickListener = clickListener
        )
    }

    /**
     * Matches by type only, so every CommentAskItem in the list gets this row.
     */
    override fun isForViewType(items: List<CommentItem>, position: Int): Boolean =
        items[position] is CommentAskItem

    /**
     * Left empty because the row's content comes entirely from the layout.
     */
    override fun bindItem(
        items: List<CommentItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
    }

    private class AskQuestionViewHolder(view: View, onClickListener: View.OnClickListener) :
        RecyclerView.ViewHolder(view) {
        init {
            itemView.setOnClickListener(onClickListener)
        }
    }
}
