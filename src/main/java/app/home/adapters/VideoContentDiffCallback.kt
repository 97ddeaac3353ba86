/*
 * Tells DiffUtil how two lists of ContentSectionVideo differ. Rows are matched by id, and a
 * matched row counts as unchanged only when every field compared in isSameVideo is equal.
 */
package app.home.adapters

import androidx.recyclerview.widget.DiffUtil
import vallarel.sdk.domain.entities.section.ContentSectionVideo

class VideoContentDiffCallback(private val oldList: List<ContentSectionVideo>, private val newList: List<ContentSectionVideo>) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Identity rests on id alone, and DiffUtil asks areContentsTheSame only for pairs that pass
     * this check.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].isSameVideo(newList[newItemPosition])

    /**
     * Each field is compared with ==, so the result depends on each field's own equals. A change
     * in any listed field, such as views going from 10 to 11, marks the row as changed, while a
     * change in a field not listed here does not.
     */
    private fun ContentSectionVideo.isSameVideo(other: ContentSectionVideo): Boolean = this.items == other.items &&
            this.title == other.title &&
            this.favoriteSection == other.favoriteSection &&
            this.interactionTracking == other.interactionTracking &&
            this.imageUrl == other.imageUrl &&
            this.iconUrl == other.iconUrl &&
            this.action == other.action &&
            this.commentable == other.commentable &&
            this.creator == other.creator &&
            this.campaignTracking == other.campaignTracking &&
            this.shareUrl == other.shareUrl &&
            this.video == other.video &&
            this.views == other.views
}
