/*
 * Sealed state base with a fixed avatar and two mutable flags, both initially false.
 */
package app.comments.model

sealed class CommentsState(val currentUserAvatar: String) {
    var isSubmitting = false
    var isLoading = false
}
