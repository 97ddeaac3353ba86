/*
 * Immutable pairing of a comment list with its precomputed total count.
 */
package app.comments.model

import social.comments.CommentUiItem

data class CommentsUpdateResult(
    val comments: List<CommentUiItem>,
    val totalCount: Int
)
