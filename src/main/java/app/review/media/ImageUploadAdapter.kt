/*
 * Binds image rows of the media upload list: each holder shows a remote URL or a local file, a
 * delete button tagged with the item id, and a progress bar while the item is loading. While
 * loading, the holder registers itself through MediaUploadBindListener as the
 * ProgressChangeListener. Progress callbacks are matched against the delete button's tag, so only
 * the row currently showing that id updates.
 */
package app.review.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.clearPlaceholder
import app.view.ktx.findView
import app.view.ktx.loadImage
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadImageListItem
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadListItem
import progresschange.ProgressChange
import progresschange.ProgressChangeListener
import progresschange.ProgressFraction
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * An [AdapterDelegate] implementation for Image Items inside the [MediaUploadAdapter].
 * */
class ImageUploadAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val onBindListener: MediaUploadBindListener,
) : AdapterDelegate<MediaUploadListItem>(
        context,
        inflater,
        onClickListener, listOf<MediaUploadImageListItem>(),
    ) {
    /**
     * Claims a row only for an in-range position that holds an image item, so other media rows are
     * left to other delegates.
     */
    override fun isForViewType(items: List<MediaUploadListItem>, position: Int): Boolean =
        position >= 0 && position < items.size && items[position] is MediaUploadImageListItem

    override fun bindItem(
        items: List<MediaUploadListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>,
    ) {
        val image = items[position] as MediaUploadImageListItem
        (holder as ImageUploadViewHolder).apply {
            this.setBoundItem(image)
            // Order matters: the delete tag is set before bindProgress registers for progress,
            // because onProgressChange reads that tag to filter callbacks.
            bindDeleteTag(image)
            bindImage(image)
            bindProgress(image)
        }
    }

    /**
     * The row is inflated without attaching, since RecyclerView adds it itself, and the adapter's
     * click listener ends up on the delete button.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ImageUploadViewHolder(
            inflater.inflate(
                R.layout.layout_review_media_upload_thumb_cell,
                parent,
                false,
            ),
            this.clickListener,
            this.onBindListener,
        )

    /**
     * [ImageUploadAdapter]'s RecyclerView.ViewHolder implementation.
     */
    private class ImageUploadViewHolder(
        itemView: View,
        onClickListener: View.OnClickListener,
        private val onBindListener: MediaUploadBindListener,
    ) : RecyclerView.ViewHolder(itemView), ProgressChangeListener {
        private val imageView: ImageView =
            findView(R.id.review_media_upload_image)
        private val deleteButton: ImageView =
            findView(R.id.review_media_upload_delete_action)
        private val progressBar: LinearProgressIndicator =
            findView(R.id.review_media_upload_image_progressbar)
        private var boundItem: MediaUploadImageListItem? = null

        init {
            deleteButton.setOnClickListener(onClickListener)
        }

        // Progress is applied only when the id matches this holder's current delete tag and the
        // change is a fraction; e.g. a fraction of 0.456 becomes 45 percent, truncated. The update
        // is posted to the activity's UI thread, so the view is touched on the main thread
        // whichever thread calls back.
        override fun onProgressChange(id: Long, progressChange: ProgressChange) {
            val imageBeingUploadedId = deleteButton.tag as Long
            if (id == imageBeingUploadedId && progressChange is ProgressFraction) {
                val percentage = (progressChange.fraction * 100).toInt()
                (itemView.context as FragmentActivity).runOnUiThread {
                    this.progressBar.progress = percentage
                }
            }
        }

        fun bindImage(item: MediaUploadImageListItem) {
            if (item.isLoading) {
                imageView.setImageDrawable(null)
            } else if (item.url != null) {
                imageView.loadImage(UrlImage(item.url)) {
                    clearPlaceholder()
                }
            } else if (item.path != null) {
                imageView.loadImage(UrlImage("file://${item.path}")) {
                    clearPlaceholder()
                }
            }
        }

        fun setBoundItem(item: MediaUploadImageListItem) {
            boundItem = item
        }

        // The bar is shown only while loading, and only then is the listener told, with this
        // holder as the callback; e.g. a finished item hides the bar and registers nothing.
        fun bindProgress(item: MediaUploadImageListItem) {
            progressBar.visibility = if (item.isLoading) View.VISIBLE else View.GONE
            if (item.isLoading) onBindListener.onItemBound(item, this)
        }

        fun bindDeleteTag(item: MediaUploadImageListItem) {
            deleteButton.tag = item.id
        }
    }
}
