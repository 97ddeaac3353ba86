/*
 * Payload-free singleton CommentAction; as a data object, it compares equal only to itself.
 */
package app.comments.model

data object Login : CommentAction()
