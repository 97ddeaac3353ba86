package reviewstate

/**
 * Whether the user has flagged a review.
 */
enum class ReviewFlagStatus {
    FLAGGED,
    NOT_FLAGGED
}
