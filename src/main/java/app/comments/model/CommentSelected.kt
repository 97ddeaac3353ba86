/*
 * CommentAction carrying only a comment id; instances compare by identity, not value.
 */
package app.comments.model

class CommentSelected(val id: Long) : CommentAction()
