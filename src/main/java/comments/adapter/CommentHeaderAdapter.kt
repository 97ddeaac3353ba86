/*
 * Renders the header row of the comments list for any CommentHeaderItem, showing its message as
 * HTML. It has no click listener and binds its one TextView when the holder is created.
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
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentHeaderItem
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentItem
import androidx.core.text.HtmlCompat as HtmlUtils

class CommentHeaderAdapter(context: Context, inflater: LayoutInflater) :
    AdapterDelegate<CommentItem>(context, inflater, null, emptyList()) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CommentHeaderViewHolder(inflater.inflate(R.layout.cell_comments_header, parent, false))
    }

    override fun isForViewType(items: List<CommentItem>, position: Int): Boolean {
        return items[position] is CommentHeaderItem
    }

    override fun bindItem(
        items: List<CommentItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        // The cast relies on isForViewType having matched this position to a CommentHeaderItem.
        val item = items[position] as CommentHeaderItem
        (viewHolder as CommentHeaderViewHolder).bindText(item.message)
    }

    private class CommentHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val headerText: TextView = bindView(R.id.comments_header_text)

        fun bindText(text: String) {
            // Flag 0 is legacy HTML mode, so the message's markup turns into styled text instead
            // of appearing as raw tags.
            headerText.text = HtmlUtils.fromHtml(text, 0)
        }
    }
}
