/*
 * CommentAction carrying a raw url string, with identity-based equality.
 */
package app.comments.model

class OpenUrl(val url: String) : CommentAction()
