/*
 * Maps a SocialComment and its nested replies into CommentUiItems recursively, marking ownership
 * by comparing the author uuid with the current user id.
 */
package social.comments

import gr.vallarel.utils.AppUtils
import vallarel.sdk.domain.entities.briretor.SocialComment

private fun formatDate(dateStr: String): String {
    return AppUtils.convertDate(dateStr, "dd/MM/yyyy")
}

private fun SocialComment.toReplies(currentUserId: String): ArrayList<CommentUiItem> {
    // Null replies become an empty list; each reply goes through toCommentUiItem, so deeper levels
    // are mapped too.
    return replies?.map { it.toCommentUiItem(currentUserId) }?.let(::ArrayList) ?: arrayListOf()
}

fun SocialComment.toCommentUiItem(currentUserId: String): CommentUiItem {
    return CommentUiItem(
        id = baseObjectId,
        parentId = parentId,
        authorName = author.userName,
        authorAvatar = author.avatarImg.url,
        authorUuid = author.uuid,
        datePosted = formatDate(createdAt),
        body = body,
        votesCount = votesCount,
        hasVoted = voted,
        isOwn = author.uuid == currentUserId,
        commentsCount = commentsCount,
        deleted = deleted,
        receiverName = parentAuthor?.userName,
        level = level,
        isPreExpanded = replies.isNullOrEmpty().not()
    ).apply {
        // replies and loadState are not constructor properties, so they are set after
        // construction; hasMoreReplies is read from the SocialComment.
        replies = toReplies(currentUserId)
        loadState = if (hasMoreReplies) CommentLoadState.HAS_MORE_TO_LOAD else CommentLoadState.NONE
    }
}
