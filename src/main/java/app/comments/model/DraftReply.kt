/*
 * CommentAction with reply text and a reassignable, nullable parent comment.
 */
package app.comments.model

import social.comments.CommentUiItem

class DraftReply(val body: String, var parentComment: CommentUiItem?) : CommentAction()
