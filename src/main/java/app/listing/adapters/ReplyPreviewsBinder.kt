/*
 * Shows comment previews in a RecyclerView grid. setupGrid gives the list one column, or two on
 * tablets, plus spacing, and bindPreviews diffs new items into an adapter it attaches on first
 * use. Only a weak reference to the context is kept, and setupGrid throws IllegalStateException
 * once it has been collected.
 */
package app.listing.adapters

import app.adapter.SectionedItemAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.decoration.SpacingDecoration
import java.lang.ref.WeakReference
import vallarel.sdk.domain.entities.listing.comments.ListingCommentPreview

/**
 * Binds comment previews into a grid list.
 */
class ReplyPreviewsBinder(
    context: Context,
    private val clickListener: View.OnClickListener
) {
    private val contextRef = WeakReference(context)

    private fun RecyclerView.previewsAdapter(): SectionedItemAdapter<ListingCommentPreview> {
        // The adapter is built on the first bind and reused, so later binds diff against the items
        // it already holds.
        if (adapter == null) {
            adapter = SectionedItemAdapter.SectionedAdapterBuilder
                .createDefault<ListingCommentPreview>(this.context, clickListener)
                .setDefaultFactoryDelegate(::ListingCommentPreviewAdapter).build()
        }
        return adapter as SectionedItemAdapter<ListingCommentPreview>
    }

    private val context
        get() = contextRef.get()
            ?: throw IllegalStateException("Missing context in ${ReplyPreviewsBinder::class.java.simpleName}")

    fun bindPreviews(rv: RecyclerView, items: List<ListingCommentPreview>) {
        // An empty list only hides the view; the adapter keeps its old items, and the next
        // non-empty bind diffs against them.
        if (items.isEmpty()) {
            rv.visibility = View.GONE
            return
        }

        val previewAdapter = rv.previewsAdapter()
        val diffUtil = CommentPreviewDiffCallback(previewAdapter.items, items)
        val result = DiffUtil.calculateDiff(diffUtil)
        // setItems comes after calculateDiff, which needs the old items, and before the dispatch.
        previewAdapter.setItems(items)
        result.dispatchUpdatesTo(previewAdapter)
        rv.visibility = View.VISIBLE
    }

    fun setupGrid(list: RecyclerView) {
        val isTablet = context.resources.getBoolean(R.bool.isTablet)
        val spanCount = if (isTablet) 2 else 1
        val margin = context.resources.getDimensionPixelSize(R.dimen.default_margin_2)

        list.layoutManager = GridLayoutManager(context, spanCount)
        list.addItemDecoration(SpacingDecoration(spanCount, SpacingDecoration.Spacing.create(margin, margin), false))
    }
}
