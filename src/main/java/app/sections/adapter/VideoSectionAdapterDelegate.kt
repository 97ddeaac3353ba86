/*
 * Draws a media section that carries a YouTube video and keeps its player in step with the feed. A
 * full bind has no video payload: it cues the section's video, fills the title, badge and product
 * preview, and restores the fold from the section's own isExpanded flag. A bind that carries video
 * payloads only plays or pauses the player. Each holder owns its player view and its product
 * adapter, and it remembers the cued video id, which tags every progress and pause report.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.ui.binding.LongVideoBinding
import app.ui.item.ScrollState
import badges.Badge
import badges.toBadgeUiItem
import coil3.load
import com.niobiumlabs.android.apps.vallarel.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import garnebex.UiGarneBex
import gr.vallarel.ui.home.presentation.YoutubeVideoPayloadState
import theme.VallarelThemeTokens
import theme.setThemedContent
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionMedia
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

/**
 * The home feed's video section: a [ContentSectionMedia] with a YouTube video, its title and
 * advertising badge, and the products it shows, folded behind the first two product images and
 * their count. The player follows [lifecycle]; its progress and pauses go to
 * [videoProgressListener], and the feed's [YoutubeVideoPayloadState] payloads start the video as
 * it enters the screen and pause it as it leaves. Product taps reach [onClickListener] with the
 * product's action in the row's tag.
 */
class VideoSectionAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val videoProgressListener: VideoProgressListener,
    private val lifecycle: Lifecycle,
    private val currency: Currency,
) : AdapterDelegate<ContentSection>(context, inflater, onClickListener, emptyList()) {

    /**
     * Claims only media sections whose YouTube video is set; media sections without one are left
     * to other delegates.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        val section = items[position]
        return section is ContentSectionMedia && section.youTubeVideo != null
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        VideoSectionViewHolder(LongVideoBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because onCreateViewHolder only ever builds a VideoSectionViewHolder.
        holder as VideoSectionViewHolder
        // When several video payloads are queued, only the last one counts: ENTERING followed by
        // EXITING just pauses the player.
        val state = payloads.filterIsInstance<YoutubeVideoPayloadState>().lastOrNull()
        if (state != null) {
            // A payload bind skips the full bind, so the title and products stay as they were
            // drawn.
            holder.applyState(state)
        } else {
            holder.bind(items[position] as ContentSectionMedia)
        }
    }

    private inner class VideoSectionViewHolder(
        private val binding: LongVideoBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The id last cued. It stays null until a bind supplies one, and while it is null no
         * progress or pause is reported.
         */
        private var videoId: String? = null
        /**
         * Set once the player view reports ready; until then applyState does nothing.
         */
        private var player: YouTubePlayer? = null
        /**
         * Kept so that the fold toggles flip the section model's own flag, which the next bind
         * reads back.
         */
        private var section: ContentSectionMedia? = null
        /**
         * One product adapter per holder, refilled on each bind.
         */
        private val skuAdapter = SectionedItemAdapter.SectionedAdapterBuilder
            .createDefault<ContentSectionItemSku>(context, clickListener)
            .setDefaultDelegate(SkuDelegate(context, inflater, currency, clickListener))
            .build()

        init {
            // The player view follows the delegate's lifecycle from the moment the holder is
            // created.
            lifecycle.addObserver(binding.contentVideo)
            binding.contentVideo.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    player = youTubePlayer
                    // Covers a bind that ran before the player existed: the id stored at that bind
                    // is cued now.
                    videoId?.let { youTubePlayer.cueVideo(it, 0f) }
                }

                override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                    videoId?.let { videoProgressListener.onVideoProgress(it, second) }
                }

                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                    // Only pauses are reported; other state changes are ignored.
                    if (state == PlayerConstants.PlayerState.PAUSED) {
                        videoId?.let { videoProgressListener.onVideoPaused(it) }
                    }
                }
            })
            binding.longVideoListSku.layoutManager = LinearLayoutManager(context)
            binding.longVideoListSku.adapter = skuAdapter
            // The title row and the collapse arrow fold the product list in and out.
            binding.longVideoTitleContainer.setOnClickListener { toggleProducts() }
            binding.longVideoListCollapse.setOnClickListener { toggleProducts() }
        }

        fun bind(media: ContentSectionMedia) {
            section = media
            val newVideoId = media.youTubeVideo?.videoId?.value
            // Rebinding the same video leaves the player where it is instead of cueing it again
            // from second 0.
            if (newVideoId != videoId) {
                videoId = newVideoId
                // If there is no player yet, onReady cues this id later.
                newVideoId?.let { id -> player?.cueVideo(id, 0f) }
            }
            binding.longVideoTitle.setThemedContent {
                media.title?.let {
                    UiGarneBex(
                        it,
                        color = VallarelThemeTokens.colors.content.text.primary,
                        style = VallarelThemeTokens.typography.title.bold.medium,
                        maxLines = 3,
                    )
                }
            }
            val badge = media.advertisingBadge?.toBadgeUiItem()
            binding.adBadge.visibility = if (badge != null) View.VISIBLE else View.GONE
            binding.adBadge.setThemedContent { badge?.let { Badge(it) } }

            val skus = media.items
            bindProductImage(binding.longVideoSkuProduct1, skus.getOrNull(0))
            bindProductImage(binding.longVideoSkuProduct2, skus.getOrNull(1))
            // The count label shows only when there are more than two products; five products give
            // a count of 3.
            binding.longVideoNumberOfItems.visibility = if (skus.size > 2) View.VISIBLE else View.GONE
            binding.longVideoNumberOfItems.text =
                resources.getQuantityString(R.plurals.number_of_items, skus.size - 2, skus.size - 2)
            skuAdapter.setItems(skus)
            // Restores the fold the user chose, since toggleProducts stores it on the section.
            binding.longVideoExpandable.setExpanded(media.isExpanded)
        }

        fun applyState(state: YoutubeVideoPayloadState) {
            // Payloads that arrive before the player is ready are dropped.
            val player = player ?: return
            when (state.scrollState) {
                // ENTERING loads and plays the video from the second held in the payload, whereas
                // the cue in bind only prepares it.
                ScrollState.ENTERING -> videoId?.let { player.loadVideo(it, state.currentSecond) }
                ScrollState.EXITING -> player.pause()
                ScrollState.IDLE -> Unit
            }
        }

        private fun bindProductImage(view: android.widget.ImageView, sku: ContentSectionItemSku?) {
            // A missing product hides its image slot, so a single product shows a single image.
            view.visibility = if (sku != null) View.VISIBLE else View.GONE
            sku?.image?.let { view.load(it.url) }
        }

        private fun toggleProducts() {
            // A tap before the first bind does nothing.
            val media = section ?: return
            media.isExpanded = !media.isExpanded
            binding.longVideoExpandable.setExpanded(media.isExpanded)
        }
    }
}
