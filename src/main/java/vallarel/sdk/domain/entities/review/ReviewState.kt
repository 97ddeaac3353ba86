package vallarel.sdk.domain.entities.review

import vallarel.sdk.domain.entities.RootObject

/**
 * The state of a review
 *
 * [reason] the reason details for the state
 */
sealed class ReviewState(open val reason: String) : RootObject
