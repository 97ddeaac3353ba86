package reviewstate

/**
 * The user's vote on whether a review helped: helpful, not helpful, or no vote.
 */
enum class ReviewHelpfulness {
    HELPFUL,
    NOT_HELPFUL,
    NOT_VOTED
}
