/*
 * Binds reel tiles in a RecyclerView from an inflated view binding: a thumbnail image that carries
 * the reel's video action and an optional Compose row of sku previews. bindViewHolder fills the
 * holder first and then attaches interaction and click tracking to the item view. Thumbnail clicks
 * go to onAction only when that callback was supplied, preview clicks emit CLICK tracking events
 * before going to onPreviewItemClick, and the item counter routes the reel's action through
 * onAction.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.tracking.ImpressionAction
import app.tracking.buildTrackableActions
import app.ui.binding.TileReelBinding
import app.view.ktx.clearPlaceholder
import app.view.ktx.loadImage
import coil3.request.ImageRequest
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.item.PreviewItem
import vallarel.sdk.domain.entities.section.item.Reel
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.RouteKey
import theme.VallarelThemeTokens
import theme.setThemedContent
import ui.contentsections.ListingAction
import ui.contentsections.LogTicsEvent as SkuDataSource
import ui.preview.PreviewOverflow

class ReelItemAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val onPreviewItemClick: ((Action) -> Unit)?,
    private val onAction: ((RouteKey) -> Unit)?,
    private val onEvent: (ListingAction) -> Unit
) :
    AdapterDelegate<ContentSectionItem>(
        context,
        inflater,
        onClickListener,
        emptyList()
    ) {

    /**
     * The unchecked cast in bindViewHolder depends on this check.
     */
    override fun isForViewType(items: List<ContentSectionItem?>, position: Int) =
        items[position] is Reel

    override fun bindViewHolder(
        items: List<ContentSectionItem?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored; every bind rebinds the whole tile.
        val item = items[position] as Reel
        val reelHolder = holder as ReelViewHolder

        reelHolder.bindItem(item = item)
        reelHolder.itemView.setInteractionTracking(item.interactionTracking)
        // Tracking is set after bindItem, using the reel's interactionTracking for both general
        // interaction and CLICK events.
        reelHolder.itemView.setClickTracking(item.interactionTracking, ImpressionAction.CLICK)

    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the holder view itself.
        val binding = TileReelBinding
            .inflate(
                inflater,
                parent,
                false
            )
        return ReelViewHolder(binding)
    }

    inner class ReelViewHolder(private val binding: TileReelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: Reel) {

            // Every reel's action must be a GoToVideo or this cast throws ClassCastException. The
            // reel's interactionTracking is copied onto that action object, which is also stored
            // as the thumbnail's tag.
            val video = item.action as GoToVideo
            video.interactionTracking = item.interactionTracking
            binding.thumbnail.tag = video
            // onAction is fixed per delegate, so either every holder gets this listener or none
            // does.
            if (onAction != null) {
                binding.thumbnail.setOnClickListener {
                    onThumbnailClick(this@ReelItemAdapterDelegate, video, it)
                }
            }

            // The request builder is set to clear the placeholder before item.imageUrl is loaded.
            binding.thumbnail.loadImage(item.imageUrl) {
                configureImageLoad(this)
            }

            // A recycled holder may have shown previews for another reel, so both branches set the
            // container's content and visibility.
            if (item.skusPreview.isNotEmpty()) {
                binding.itemsContainer.visibility = View.VISIBLE
                binding.itemsContainer.setThemedContent {
                    composePreviews(this@ReelItemAdapterDelegate, item)
                }
            } else {
                // Clear any previous composition before hiding the container
                binding.itemsContainer.setThemedContent {}
                binding.itemsContainer.visibility = View.GONE
            }
        }

        private fun onThumbnailClick(
            reelItemAdapterDelegate: ReelItemAdapterDelegate,
            action: GoToVideo,
            view: View,
        ) {
           // The GoToVideo is passed as a RouteKey; nothing happens if onAction is null.
           reelItemAdapterDelegate.onAction?.invoke(action)
        }

        private fun configureImageLoad(builder: ImageRequest.Builder) {
            builder.clearPlaceholder()
        }
        @Composable
        private fun composePreviews(
            reelItemAdapterDelegate: ReelItemAdapterDelegate,
            item: Reel,
        ) {
            val spacing = VallarelThemeTokens.spacing
            // Preview clicks carry their own campaign tracking, while counter clicks route the
            // whole reel's action.
            PreviewOverflow(
                previewItems = item.skusPreview,
                onPreviewItemClick = { previewItem, campaignTracking ->
                    onPreviewItemClicked(reelItemAdapterDelegate, previewItem, campaignTracking)
                },
                onItemCounterClick = { onActionClicked(item, reelItemAdapterDelegate) },
                modifier = Modifier.padding(
                    start = spacing.space3,
                    end = spacing.space3,
                    bottom = spacing.space3,
                ),
            )
        }

        private fun onPreviewItemClicked(
            reelItemAdapterDelegate: ReelItemAdapterDelegate,
            previewItem: PreviewItem,
            campaignTracking: CampaignTracking?
        ) {
            // CLICK events are emitted before the preview's action, and only when campaign
            // tracking is present; the action is still forwarded without tracking, if
            // onPreviewItemClick is set.
            campaignTracking?.buildTrackableActions(ImpressionAction.CLICK)?.forEach { trackable ->
                reelItemAdapterDelegate.onEvent(SkuDataSource(trackable))
            }
            reelItemAdapterDelegate.onPreviewItemClick?.invoke(previewItem.action)
        }

        /**
         * The safe cast makes this do nothing when the reel's action is not a RouteKey or onAction
         * is null.
         */
        private fun onActionClicked(item: Reel, reelItemAdapterDelegate: ReelItemAdapterDelegate) {
            (item.action as? RouteKey)?.let { reelItemAdapterDelegate.onAction?.invoke(it) }
        }
    }
}
