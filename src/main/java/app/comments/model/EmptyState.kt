/*
 * CommentsState subtype adding nothing beyond the avatar and inherited flags.
 */
package app.comments.model

class EmptyState(currentUserAvatar: String) : CommentsState(currentUserAvatar)
