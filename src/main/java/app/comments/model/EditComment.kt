/*
 * CommentAction wrapping one non-null comment item; equality is by identity.
 */
package app.comments.model

import social.comments.CommentUiItem

class EditComment(val parentComment: CommentUiItem) : CommentAction()
