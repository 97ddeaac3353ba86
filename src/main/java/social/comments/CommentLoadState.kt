/*
 * Reply paging states for a comment; the mapper sets HAS_MORE_TO_LOAD or NONE.
 */
package social.comments

enum class CommentLoadState {
    HAS_MORE_TO_LOAD,
    LOADED_MORE_COMPLETED,
    NONE
}
