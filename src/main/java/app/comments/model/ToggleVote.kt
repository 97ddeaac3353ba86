/*
 * CommentAction pairing a comment id with a boolean addVote flag.
 */
package app.comments.model

class ToggleVote(
    val id: Long,
    val addVote: Boolean
) : CommentAction()
