/*
 * Builds and binds the thumbnail rows of the comment media list. Each row loads the media image
 * and keeps the media's action as its view tag, so the one shared click listener can tell which
 * item was tapped.
 */
package app.listing.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.DiscussionMediaItemBinding
import app.view.ktx.loadImage
import vallarel.sdk.domain.entities.listing.comments.ListingCommentMedia

/**
 * Used as the default row factory by CommentMediaListHelper.
 */
class ListingCommentMediaAdapter(context: Context, inflater: LayoutInflater, onClickListener: View.OnClickListener) :
    AdapterDelegate<ListingCommentMedia>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MediaViewHolder(DiscussionMediaItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        items: List<ListingCommentMedia>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        (viewHolder as MediaViewHolder).bind(items[position])
    }

    private inner class MediaViewHolder(private val binding: DiscussionMediaItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once per holder; which item it acts on comes from the tag
            // that bind sets.
            binding.root.setOnClickListener(clickListener)
        }

        fun bind(preview: ListingCommentMedia) {
            // Reset on every bind because holders are recycled, so the tag always matches the item
            // now shown.
            binding.root.tag = preview.action
            binding.previewImage.loadImage(preview.image)
        }
    }
}
