package app.review.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.adapter.SectionedItemAdapter
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadImageListItem
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadListItem
import vallarel.sdk.domain.entities.common.FilePickedPreview

/**
 * A sectioned [RecyclerView.Adapter] for uploaded content.
 *
 * This adapter handles videos, and images.
 * */
class MediaUploadAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    onItemBindListener: MediaUploadBindListener,
) : SectionedItemAdapter<MediaUploadListItem>(context, layoutInflater, onClickListener) {
    init {
        this.delegates
            .addDelegate(
                ImageUploadAdapter(
                    context,
                    layoutInflater,
                    onClickListener,
                    onItemBindListener
                )
            )
            .addDelegate(VideoUploadAdapter(context, layoutInflater, onClickListener))
    }

    /**
     * Replaces old [MediaUploadListItem] with new ones and notifies layout.
     *
     * @param items New data items to replace with
     */
    fun replaceItems(items: List<MediaUploadListItem>) {
        this.setItems(items)
        // Every row is redrawn, since the previous items are gone and the new ones take their
        // positions.
        notifyDataSetChanged()
    }

    /**
     * Updates an [MediaUploadImageListItem] in the [MediaUploadListItem] list.
     *
     * @param position position of item to update.
     * @param item [MediaUploadImageListItem] to replace.
     */
    fun updateImageItem(position: Int, item: MediaUploadImageListItem) {
        // Replaces the item in place and redraws only that row.
        this.items[position] = item
        notifyItemChanged(position)
    }

    /**
     * Removes an item from the [MediaUploadListItem] list.
     *
     * @param position position of item to remove.
     */
    fun removeItem(position: Int) {
        this.items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Adds an item to the [MediaUploadListItem] list.
     *
     * @param position position at which to add the item.
     * @param item [MediaUploadListItem] to add at given position.
     */
    fun addItem(position: Int, item: MediaUploadListItem) {
        this.items.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Adds [MediaUploadListItem]s to the [MediaUploadListItem] list.
     *
     * @param items Data items to add.
     */
    fun refreshItems(items: List<MediaUploadListItem>) {
        // Size is read before adding so the range starts at the first appended position.
        val oldSize = itemCount
        addItems(items)
        notifyItemRangeInserted(oldSize, items.size)
    }

    /**
     * Get the list of [FilePickedPreview]s from [MediaUploadImageListItem] if present in
     * [MediaUploadListItem] list.
     */
    fun getPickedFiles(): List<FilePickedPreview> = this.items
        .filterIsInstance<MediaUploadImageListItem>()
        .mapNotNull {
            // A remote url wins over a local path; an item with neither fails on the forced
            // non-null path.
            if (it.url != null) {
                FilePickedPreview.createIfValid(it.url)
            } else {
                FilePickedPreview.createIfValid(it.path!!)
            }
        }

    /**
     * Counts the number of [MediaUploadImageListItem] that are present in [MediaUploadListItem] list.
     * @return Number of [MediaUploadImageListItem]s.
     */
    fun countImageItems(): Int =
        items.count { it is MediaUploadImageListItem }

    /** The images lead the list (the media step merges images before videos); a video goes after them. */
    fun hasFixedItems(): Boolean = fixedItemsCount() > 0

    fun fixedItemsCount(): Int = countImageItems()
}
