/*
 * Shows each ContentSectionReels section as a nested RecyclerView inflated from
 * ContentSectionReelsBinding. Each holder configures the inner list once: a touch interceptor, an
 * edge margin decoration, fixed size and a snap helper. On every bind it builds a fresh
 * SectionedItemAdapter whose items are drawn by ReelItemAdapterDelegate, using the callbacks
 * passed to this delegate. The snap helper is detached in onViewRecycled and attached again in
 * bindItems, so these calls pair up over each holder's life.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.ui.binding.ContentSectionReelsBinding
import app.ui.decoration.EdgeMarginDecoration
import app.ui.decoration.ParentTouchInterceptor
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionReels
import vallarel.sdk.router.RouteKey
import ui.contentsections.ListingAction as ReelsEvent

/**
 * onPreviewItemClick, onAction and onEvent are not used here. They are forwarded unchanged to
 * every ReelItemAdapterDelegate the inner adapter creates.
 */
class ContentSectionReelsDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val onPreviewItemClick: ((Action) -> Unit)?,
    private val onAction: ((RouteKey?) -> Unit)?,
    private val onEvent: (ReelsEvent) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, onClickListener, emptyList()) {

    /**
     * attachToParent is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ReelsViewHolder(
        ContentSectionReelsBinding.inflate(inflater, parent, false)
    )

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ReelsViewHolder)?.detach()
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
        items[position] is ContentSectionReels

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ReelsViewHolder).bindItems((items[position] as ContentSectionReels).items)
    }

    private inner class ReelsViewHolder(private val binding: ContentSectionReelsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The decoration is created per holder and added only once, in init. Adding it again on
         * each bind would apply its offsets a second time.
         */
        private val itemDecoration = EdgeMarginDecoration(
            margin = context.resources.getDimensionPixelSize(R.dimen.default_margin_2)
        )

        private val snapHelper = LinearSnapHelper()

        init {
            binding.reels.addOnItemTouchListener(ParentTouchInterceptor())
            binding.reels.addItemDecoration(itemDecoration)
            // The inner list declares a fixed size, so changes to its adapter's contents do not
            // make it re-measure itself.
            binding.reels.setHasFixedSize(true)
            // LinearSnapHelper ignores a call that attaches the same RecyclerView again, so the
            // attach in the first bindItems call does nothing.
            snapHelper.attachToRecyclerView(binding.reels)
        }

        fun bindItems(items: List<ContentSectionItem>) {
            // Reattaches the snap helper released by detach when the holder was recycled.
            snapHelper.attachToRecyclerView(binding.reels)
            // Each bind builds a new adapter, so inner rows are never carried over from a previous
            // binding. The !! throws if the factory is handed a null listener.
            binding.reels.adapter = SectionedItemAdapter.SectionedAdapterBuilder
                .createDefault<ContentSectionItem>(binding.root.context, clickListener)
                .setDefaultFactoryDelegate { context, inflater, onClickListener ->
                    ReelItemAdapterDelegate(
                        context = context,
                        inflater = inflater,
                        onClickListener = onClickListener!!,
                        onPreviewItemClick = onPreviewItemClick,
                        onAction = onAction,
                        onEvent = onEvent,
                    )
                }
                .build()
                .also { it.setItems(items) }
        }

        // Releases the snap helper from the list when the holder is recycled.
        fun detach() {
            // Passing null makes the snap helper remove the listeners it installed on the list.
            snapHelper.attachToRecyclerView(null)
        }
    }
}
