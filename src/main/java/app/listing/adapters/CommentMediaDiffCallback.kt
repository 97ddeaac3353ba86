/*
 * Compares two lists of comment media for DiffUtil. Entries count as the same item when the first
 * media element of each is a Video with an equal videoId. Their content is unchanged only when the
 * whole entries are equal.
 */
package app.listing.adapters

import androidx.recyclerview.widget.DiffUtil
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.listing.comments.ListingCommentMedia
import vallarel.sdk.domain.entities.media.Video

class CommentMediaDiffCallback(
    private val oldItems: List<ListingCommentMedia>,
    private val newItems: List<ListingCommentMedia>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldVideo: Video? = oldItems[oldItemPosition].action.mediaList.getOrNull(0) as? Video
        val newVideo: Video? = newItems[newItemPosition].action.mediaList.getOrNull(0) as? Video
        val oldId: NonBlankString? = oldVideo?.videoId
        val newId: NonBlankString? = newVideo?.videoId
        // An entry whose first media is missing or not a Video yields a null id, so any two such
        // entries count as the same item, while null never matches a real id.
        return oldId == newId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }
}
