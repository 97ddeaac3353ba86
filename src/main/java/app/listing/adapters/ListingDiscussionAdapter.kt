/*
 * Delegate for the header row of a listing's discussion list. It claims only positions holding a
 * ListingDiscussionHeaderItem, so other delegates must handle every other item type. The header
 * shows a pluralized question count and an ask button that forwards taps to the shared click
 * listener.
 */
package app.listing.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.CellListingDiscussionsHeaderBinding
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionHeaderItem
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionItem

class ListingDiscussionAdapter(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener
) :
    AdapterDelegate<ListingDiscussionItem>(context, inflater, clickListener, emptyList()) {

    override fun isForViewType(items: List<ListingDiscussionItem>, position: Int): Boolean {
        // Only header items match; this check is what allows the cast in onBindViewHolder.
        return (items[position] is ListingDiscussionHeaderItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DiscussionHeaderViewHolder(CellListingDiscussionsHeaderBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        items: List<ListingDiscussionItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        // Holds because this delegate is only asked to bind positions it claimed in isForViewType.
        val viewItem = items[position] as ListingDiscussionHeaderItem

        (viewHolder as DiscussionHeaderViewHolder).bindQuestionCount(viewItem.questionCount)
    }

    private inner class DiscussionHeaderViewHolder(private val binding: CellListingDiscussionsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Only the ask button is clickable, so taps elsewhere on the header reach no listener
            // from here.
            binding.askButton.setOnClickListener(clickListener)
        }

        fun bindQuestionCount(questionCount: Int) {
            // The count is passed twice: first to choose the plural form, for example 1 gives the
            // singular form and 3 the plural one in English, then as the format argument for the
            // string.
            val countText = resources.getQuantityString(R.plurals.listing_discussion_question_count,
                questionCount,
                questionCount)
            binding.questionCountText.text = countText
        }
    }
}
