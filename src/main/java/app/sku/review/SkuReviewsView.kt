package app.sku.review

import app.content.ContentPayload
import app.screen.base.PagedDataView
import vallarel.sdk.domain.entities.review.Flag
import vallarel.sdk.domain.entities.review.SkuReviewVote
import vallarel.sdk.domain.entities.review.UserReview
import vallarel.sdk.domain.entities.review.UserReviewsExtras

/**
 * The SKU reviews screen as its presenter drives it: review pages, the header extras, votes,
 * flags, the sort order and the deletion of the user's own review.
 */
interface SkuReviewsView : PagedDataView<List<UserReview>> {

    fun showReviews(reviewsList: List<UserReview>)

    fun updateReviews(reviewsToAdd: List<UserReview>)

    fun clearReviews()

    fun scrollToPosition(position: Int)

    fun showExtras(extras: UserReviewsExtras?, userReviewsListIsEmpty: Boolean)

    fun onFilterChanged(selectedFilter: ContentPayload)

    fun voteSkuReview(userReview: UserReview, vote: Boolean)

    fun onReviewVoted(skuReviewVote: SkuReviewVote)

    fun loadApplicableReviewFlags()

    fun onApplicableFlagsLoaded(reviewFlags: List<Flag>)

    fun flagSkuReview(userReview: UserReview, selectedFlag: Flag)

    fun onFlagged(flaggedSkuReviewId: Long)

    fun onOwnReviewDeleted()
}
