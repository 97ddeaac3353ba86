package reviewstate

/**
 * What the user may do with a review of theirs.
 */
enum class ReviewAction {
    EDIT,
    DELETE
}
