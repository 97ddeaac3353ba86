/*
 * CommentsState subtype with no fields of its own beyond the inherited ones.
 */
package app.comments.model

class LoadingState(currentUserAvatar: String) : CommentsState(currentUserAvatar)
