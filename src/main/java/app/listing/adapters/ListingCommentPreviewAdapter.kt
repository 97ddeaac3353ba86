/*
 * Builds and binds preview rows that show an image, a title and an optional subtitle for a comment
 * preview. As with the media rows, each row stores the preview's action as its view tag and
 * forwards taps to the shared click listener, which reads the tag to tell which preview was
 * chosen.
 */
package app.listing.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.DiscussionPreviewItemBinding
import app.view.ktx.loadImage
import vallarel.sdk.domain.entities.listing.comments.ListingCommentPreview

class ListingCommentPreviewAdapter(context: Context, inflater: LayoutInflater, onClickListener: View.OnClickListener) :
    AdapterDelegate<ListingCommentPreview>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PreviewViewHolder(DiscussionPreviewItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        items: List<ListingCommentPreview>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        (viewHolder as PreviewViewHolder).bind(items[position])
    }

    private inner class PreviewViewHolder(private val binding: DiscussionPreviewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Attached once per holder; the tag set in bind identifies the item.
            binding.root.setOnClickListener(clickListener)
        }

        fun bind(preview: ListingCommentPreview) {
            // Updated on every bind, since a recycled holder would otherwise still carry the
            // previous item's action.
            binding.root.tag = preview.action
            binding.image.loadImage(preview.image)
            binding.title.text = preview.title
            binding.subtitle.text = preview.subtitle
            with(binding.subtitle) {
                // A subtitle that is empty or only whitespace hides the view so it takes no space,
                // for example "" or "  " gives GONE; the text is still set on the line above.
                visibility = if (!preview.subtitle.isBlank()) View.VISIBLE else View.GONE
            }
        }
    }
}
