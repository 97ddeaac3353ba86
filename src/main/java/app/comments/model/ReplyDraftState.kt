/*
 * CommentsState carrying an optional message alongside the inherited avatar and flags.
 */
package app.comments.model

class ReplyDraftState(val message: String?, currentUserAvatar: String) : CommentsState(currentUserAvatar)
