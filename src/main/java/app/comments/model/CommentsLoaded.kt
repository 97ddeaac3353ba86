/*
 * CommentsState holding loaded comments, a total count and an optional reply parent that defaults
 * to null.
 */
package app.comments.model

import social.comments.CommentUiItem

class CommentsLoaded(
    val comments: List<CommentUiItem>,
    val totalCount: Int,
    currentUserAvatar: String,
    val replyToParent: CommentUiItem? = null
) : CommentsState(currentUserAvatar)
