/*
 * Shows media previews (images, videos and short videos) as RecyclerView cells and reports taps by
 * index. The constructor filters the given media once into mediaItems. onCreateViewHolder picks a
 * large or normal cell layout from galleryConfig, and onBindViewHolder hands each item to
 * MediaViewHolder.bind, which dispatches on the media class. Images go through loadImage. Both
 * video kinds load their thumbnail through the shared Coil image loader into a custom target,
 * which sets the drawable and shows the play button once the request ends.
 */
package app.sku.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import sku.ui.isLargeImage
import coil3.Image as ImageResult
import coil3.SingletonImageLoader
import coil3.asDrawable as toDrawable
import coil3.request.ImageRequest
import coil3.target.Target as ImageTargetListener
import coil3.dispose as clear
import vallarel.sdk.domain.entities.media.MediaType
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.ShortVideo
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.sku.GalleryConfig
import app.view.ktx.applyDarkOverlay
import app.view.ktx.findView
import app.view.ktx.loadImage

internal class MediaPreviewAdapter(
    previews: List<Media>,
    private val galleryConfig: GalleryConfig?,
    private val onMediaSelected: (position: Int) -> Unit
) : RecyclerView.Adapter<MediaPreviewAdapter.MediaViewHolder>() {

    /**
     * Filled only in init and never changed afterwards, so positions passed to onMediaSelected
     * index this filtered list, not the constructor's previews. Example: previews [IMAGE, some
     * other type, VIDEO] give mediaItems [image, video], and tapping the video reports 1, not 2.
     */
    private val mediaItems = mutableListOf<Media>()

    init {
        // Only images, videos and short videos can be previewed
        for (preview in previews) {
            val isSupported =
                preview.type() == MediaType.IMAGE || preview.type() == MediaType.VIDEO || preview.type() == MediaType.SHORT_VIDEO
            if (!isSupported) continue

            mediaItems.add(preview)
        }
    }

    private fun onPreviewClicked(position: Int, view: View) {
        onMediaSelected(position)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(mediaItems[position])
        // The listener keeps the position from bind time; this stays correct because mediaItems
        // never changes, so no insert or move can shift it.
        holder.itemView.setOnClickListener { onPreviewClicked(position, it) }
    }

    override fun getItemCount(): Int {
        return mediaItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        // viewType is ignored, and galleryConfig is fixed for the adapter, so every cell gets the
        // same layout.
        val layout =
            if (galleryConfig.isLargeImage) R.layout.cell_sku_section_media_large_item_preview
            else R.layout.cell_sku_section_media_item_preview
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return MediaViewHolder(view)
    }

    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val previewImage: ImageView =
            findView(R.id.media_item_preview_image)
        private val videoPlayButton: ImageView =
            findView(R.id.media_item_preview_video_play_button)

        /**
         * Resolved once per holder and reused as the tint for video thumbnails.
         */
        private val overlayColor =
            ContextCompat.getColor(itemView.context, R.color.sku_video_preview_overlay)

        private fun bindUrlImage(urlImage: UrlImage) {
            // Holders are recycled, so any load still tied to this ImageView from an earlier item
            // is dropped before the new image is requested.
            previewImage.clear()
            previewImage.applyDarkOverlay()
            previewImage.loadImage(urlImage)
            videoPlayButton.visibility = View.GONE
        }

        private fun bindShortVideo(shortVideo: ShortVideo) {
            previewImage.clear()
            // The play button stays hidden until the thumbnail request finishes, then shows on
            // both success and error, so a missing or broken thumbnail still reads as a video.
            videoPlayButton.visibility = View.GONE
            val context = previewImage.context
            val request = ImageRequest.Builder(context)
                    .data(shortVideo.contentSection.video?.videoThumbnailUrl?.url)
                    .target(object : ImageTargetListener {
                        override fun onStart(placeholder: ImageResult?) {
                        }

                        override fun onError(error: ImageResult?) {
                            videoPlayButton.visibility = View.VISIBLE
                        }

                        // This listener sets the drawable itself, as in bindVideo; the request is
                        // not handed an ImageView target.
                        override fun onSuccess(result: ImageResult) {
                            videoPlayButton.visibility = View.VISIBLE
                            previewImage.setImageDrawable(result.toDrawable(context.resources))
                        }
                    })
                    .build()
            SingletonImageLoader.get(context).enqueue(request)
        }

        private fun bindVideo(video: Video) {
            previewImage.clear()
            // Unlike the image path, video thumbnails are tinted with overlayColor through a color
            // filter instead of applyDarkOverlay.
            previewImage.setColorFilter(overlayColor)
            videoPlayButton.visibility = View.GONE
            val context = videoPlayButton.context
            val request = ImageRequest.Builder(context)
                .data(video.videoThumbnailUrl?.url)
                .target(object : ImageTargetListener {
                    override fun onStart(placeholder: ImageResult?) {
                    }

                    override fun onError(error: ImageResult?) {
                        videoPlayButton.visibility = View.VISIBLE
                    }

                    override fun onSuccess(result: ImageResult) {
                        videoPlayButton.visibility = View.VISIBLE
                        previewImage.setImageDrawable(result.toDrawable(context.resources))
                    }
                })
                .build()
            SingletonImageLoader.get(context).enqueue(request)
        }

        fun bind(preview: Media) {
            // Dispatches on the concrete class; a Media that is none of these three leaves the
            // holder as it was.
            when (preview) {
                is UrlImage -> bindUrlImage(preview)
                is Video -> bindVideo(preview)
                is ShortVideo -> bindShortVideo(preview)
            }
        }
    }
}
