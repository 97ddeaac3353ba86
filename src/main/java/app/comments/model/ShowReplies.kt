/*
 * CommentAction wrapping one parent comment item; equality is by identity.
 */
package app.comments.model

import social.comments.CommentUiItem

class ShowReplies(val parentComment: CommentUiItem) : CommentAction()
