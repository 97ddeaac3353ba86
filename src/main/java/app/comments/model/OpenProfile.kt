/*
 * CommentAction carrying an author uuid string; compares by identity, not value.
 */
package app.comments.model

class OpenProfile(val authorUuid: String) : CommentAction()
