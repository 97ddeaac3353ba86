/*
 * CommentAction wrapping one non-null comment item; instances compare by identity.
 */
package app.comments.model

import social.comments.CommentUiItem

class ReplyTo(val parentComment: CommentUiItem) : CommentAction()
