/*
 * Payload-free singleton CommentAction; as a data object, its toString prints its name.
 */
package app.comments.model

data object CancelReply : CommentAction()
