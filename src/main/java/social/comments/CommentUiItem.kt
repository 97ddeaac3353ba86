/*
 * Display model for one comment in a thread. The reply list and the loading, collapse and paging
 * flags sit outside the constructor, so they are mutable and ignored by equals, hashCode and copy.
 */
package social.comments

data class CommentUiItem(
    val id: Long,
    val parentId: Long?,
    val authorName: String,
    val authorAvatar: String,
    val authorUuid: String,
    val datePosted: String,
    val body: String,
    val votesCount: Int?,
    val hasVoted: Boolean,
    val isOwn: Boolean,
    var commentsCount: Int?,
    val deleted: Boolean,
    val receiverName: String?,
    val level: Int,
    val isPreExpanded: Boolean = false,
) {

    var replies: ArrayList<CommentUiItem> = arrayListOf()
    var isLoadingMore: Boolean = false
    var isCollapsed: Boolean = false
    var loadState: CommentLoadState = CommentLoadState.NONE

    /**
     * A null count is treated as zero here and in hasReplyCount, so both are false for null.
     */
    val hasVotes: Boolean get() = (votesCount ?: 0) > 0
    val hasParent: Boolean get() = parentId != null
    val hasReplies: Boolean get() = replies.isNotEmpty()

    // Replies are reported but none are loaded yet, and the item is not collapsed.
    val canExpand: Boolean get() = this.isCollapsed.not() && hasReplyCount && hasReplies.not()

    val hasReplyCount: Boolean get() = (commentsCount ?: 0) > 0

    companion object
}
