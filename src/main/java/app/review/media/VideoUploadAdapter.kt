/*
 * Binds video rows of the media upload list. A local video shows a frame read from its file and is
 * not clickable. A remote video loads its thumbnail, shows a play overlay and forwards clicks
 * tagged with its id. In both cases the delete button carries the item id for the shared click
 * listener.
 */
package app.review.media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.loadImage
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.ReviewMediaUploadVideoBinding
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadListItem
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadVideoListItem

/**
 * An [AdapterDelegate] implementation for Video Items inside the [MediaUploadAdapter].
 * */
class VideoUploadAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
) : AdapterDelegate<MediaUploadListItem>(
        context,
        inflater,
        onClickListener,
        listOf<MediaUploadVideoListItem>(),
    ) {
    /**
     * Claims only in-range positions that hold a video item.
     */
    override fun isForViewType(items: List<MediaUploadListItem>, position: Int): Boolean =
        position >= 0 && position < items.size && items[position] is MediaUploadVideoListItem

    override fun bindItem(
        list: List<MediaUploadListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        p3: List<Any>,
    ) {
        (viewHolder as VideoViewHolder).bindVideo(list[position] as MediaUploadVideoListItem)
    }

    /**
     * Uses view binding; the holder is inner so it can reach the adapter's click listener and
     * context.
     */
    override fun createViewHolder(parent: ViewGroup): VideoViewHolder {
        val binding = ReviewMediaUploadVideoBinding.inflate(inflater, parent, false)
        return VideoViewHolder(binding)
    }

    /**
     * [VideoUploadAdapter] RecyclerView.ViewHolder
     */
    inner class VideoViewHolder(
        private val binding: ReviewMediaUploadVideoBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.uploadVideoDeleteAction.setOnClickListener(clickListener)
        }

        fun bindVideo(item: MediaUploadVideoListItem) {
            // A local thumbnail path is decoded synchronously during bind, by reading a frame with
            // MediaMetadataRetriever.
            if (item.hasThumbnailPath) {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                // The retriever is released once the frame has been read.
                try {
                    mediaMetadataRetriever.setDataSource(item.thumbnailPath)
                    val bitmap =
                        mediaMetadataRetriever.getFrameAtTime()
                    binding.reviewMediaUploadVideo.setImageBitmap(bitmap)
                } finally {
                    mediaMetadataRetriever.release()
                }
                // Every property the remote branch sets is reset here, because a recycled holder
                // may have shown a remote video with its overlay, listener and tag.
                binding.reviewMediaUploadVideo.foreground = null
                binding.reviewMediaUploadVideo.setOnClickListener(null)
                // On Android, setOnClickListener makes a view clickable even with a null listener,
                // so clickability is turned off afterwards.
                binding.reviewMediaUploadVideo.isClickable = false
                binding.reviewMediaUploadVideo.tag = null
            } else {
                // Remote videos show their thumbnail with a play overlay and become clickable,
                // tagged with their id.
                binding.reviewMediaUploadVideo.loadImage(item.thumbnail)
                binding.reviewMediaUploadVideo.foreground =
                    ContextCompat.getDrawable(context, R.drawable.ic_play_uploaded_video)
                binding.reviewMediaUploadVideo.setOnClickListener(clickListener)
                binding.reviewMediaUploadVideo.tag = item.id
            }
            // The delete tag is set in both branches, so the delete listener always sees the bound
            // item's id.
            binding.uploadVideoDeleteAction.tag = item.id
        }
    }
}
