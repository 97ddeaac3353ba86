/*
 * Sets up a RecyclerView that shows comment media as thumbnails wrapped into rows with fixed gaps,
 * and fills it with lists of media. configureList installs a flexbox layout manager and spacing
 * decorations, while submitItems creates a sectioned adapter on first use and diffs each new list
 * against the shown one. Rows are built by ListingCommentMediaAdapter, and every row receives the
 * click listener given here.
 */
package app.listing.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionedItemAdapter
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.niobiumlabs.android.apps.vallarel.R
import java.lang.ref.WeakReference
import vallarel.sdk.domain.entities.listing.comments.ListingCommentMedia

/**
 * Helper class to configure an [androidx.recyclerview.widget.RecyclerView]
 * to display [vallarel.sdk.domain.entities.listing.comments.ListingCommentMedia] in a specific way.
 */
class CommentMediaListHelper(context: Context, private val onClickListener: View.OnClickListener) {

    /**
     * Held weakly so the helper does not keep the context alive; once it is collected,
     * requireContext throws IllegalStateException.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Returns the adapter of this list, creating and attaching it first if the list has none.
     */
    private fun RecyclerView.getOrCreateAdapter(): SectionedItemAdapter<ListingCommentMedia> {
        // The adapter is built only the first time, so the list must start with no adapter;
        // otherwise the cast below fails on an adapter of another type.
        if (adapter == null) {
            adapter = SectionedItemAdapter.SectionedAdapterBuilder.createDefault<ListingCommentMedia>(context,
                onClickListener).setDefaultFactoryDelegate(
                ::ListingCommentMediaAdapter).build()
        }
        return adapter as SectionedItemAdapter<ListingCommentMedia>
    }

    private val requireContext: Context
        get() = contextRef.get() ?: error("Missing context in ${CommentMediaListHelper::class.java.simpleName}")

    /**
     * Displays the specified [items][ListingCommentMedia]
     * on the [list][RecyclerView].
     */
    fun submitItems(rv: RecyclerView, items: List<ListingCommentMedia>) {
        // An empty list only hides the view and keeps the adapter's old items, so the next
        // non-empty list is diffed against those.
        if (items.isEmpty()) {
            rv.visibility = View.GONE
            return
        }

        val discussionAdapter = rv.getOrCreateAdapter()
        // The diff is taken against the current items before setItems replaces them, then
        // dispatched afterwards so the change notifications match the new contents.
        val diffResult = DiffUtil.calculateDiff(CommentMediaDiffCallback(discussionAdapter.items, items))

        discussionAdapter.setItems(items)
        diffResult.dispatchUpdatesTo(discussionAdapter)
        rv.visibility = View.VISIBLE
    }

    /**
     * Initializes and configures the specified [list][RecyclerView].
     */
    fun configureList(list: RecyclerView) {
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext)
        // These are the flexbox values FLEX_START, FLEX_START, ROW and WRAP: items run left to
        // right from the start and wrap onto new lines.
        flexboxLayoutManager.justifyContent = 0
        flexboxLayoutManager.alignItems = 0
        flexboxLayoutManager.flexDirection = 0
        flexboxLayoutManager.flexWrap = 1
        list.layoutManager = flexboxLayoutManager

        val dividerSize = requireContext.resources.getDimensionPixelSize(R.dimen.default_margin_2)
        // The drawable is used only for its size, which the decorations turn into the gap between
        // items.
        val dividerDrawable = GradientDrawable()
        dividerDrawable.setSize(dividerSize, dividerSize)

        // HORIZONTAL dividers space the wrapped lines apart and the VERTICAL ones below space
        // items within a line; each call to configureList adds two more decorations, so calling it
        // twice doubles the gaps.
        val decorationMediaVertical = FlexboxItemDecoration(requireContext).also {
            it.setOrientation(FlexboxItemDecoration.HORIZONTAL)
            it.setDrawable(dividerDrawable)
        }
        list.addItemDecoration(decorationMediaVertical)

        val decorationMediaHorizontal = FlexboxItemDecoration(requireContext).also {
            it.setOrientation(FlexboxItemDecoration.VERTICAL)
            it.setDrawable(dividerDrawable)
        }
        list.addItemDecoration(decorationMediaHorizontal)
    }
}
