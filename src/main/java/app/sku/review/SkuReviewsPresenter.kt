/*
 * Presenter for a SKU's review list that turns view actions into SkuReviewApi calls and routes
 * their results back to the view. Every action except loadApplicableReviewFlags returns early
 * while isLoading is set and sets it before calling the API; the companion's success handlers
 * clear it again and forward the results to the view. Paging state lives in the inherited
 * pagination: loadData asks for the next page, reloadData refetches all loaded pages in one
 * request, and changeFilter resets it before loading.
 */
package app.sku.review

import api.SkuReviewApi
import app.request.BaseRequest
import app.request.ReasonFlagRequest
import app.request.ReviewVoteRequest
import app.request.UserPayloadRequest
import app.request.VotesPageRequest
import logging.Logger
import app.content.ContentPayload
import api.ReviewsResult
import app.domain.util.process
import presenter.BasePresenter
import mvp.PresenterErrorHandler
import vallarel.sdk.domain.entities.review.Flag
import vallarel.sdk.domain.entities.review.SkuReviewVote
import vallarel.sdk.domain.entities.review.UserReview
import vallarel.sdk.domain.entities.user.UserNotification

class SkuReviewsPresenter(
    private val skuReviewsDataSource: SkuReviewApi
) : BasePresenter<SkuReviewsView>() {

    suspend fun loadData(skuId: Long, userNotification: UserNotification?, filter: ContentPayload, reviewId: Long?) {
        // On the last page no request is made and the view is only asked to show its content.
        if (pagination.isLastPage)
            return withView { it.showContent() }
        // A call made while another request is in flight is dropped rather than queued.
        if (isLoading)
            return

        isLoading = true
        // Asks for the page after the last loaded one; a non-null reviewId adds
        // requested_review_id to the query.
        val request = UserPayloadRequest.Builder()
            .cursorMark(skuId)
            .payload(filter)
            .page(pagination.page + 1)
            .extraParams(reviewParams(reviewId))
            .build()
        // The notification is passed on so onLoadDataSuccess can scroll to the notified review;
        // failures go to PresenterErrorHandler.
        skuReviewsDataSource.fetchSkuReviews(request).process(
            { reviews -> onLoadDataSuccess(this, userNotification, reviews) },
            { PresenterErrorHandler.of(this).handle(it) }
        )
    }

    /**
     * Loads the reviews again from the start, covering every page loaded so far.
     */
    suspend fun reloadData(skuId: Long, reviewId: Long?) {
        if (isLoading)
            return

        isLoading = true

        // maxItems and perPage both equal page times per, so one request covers every loaded page,
        // e.g. page 3 with 20 per page asks for 60 reviews.
        val request = VotesPageRequest.Builder()
            .cursorMark(skuId)
            .maxItems(pagination.page * pagination.per)
            .perPage(pagination.page * pagination.per)
            .extraParams(reviewParams(reviewId))
            .build()
        // Pagination is reset only after the sizes are read, since the request needs the old page
        // count; onLoadDataSuccess then updates it from the response extras when present.
        resetPagination()
        skuReviewsDataSource.fetchSkuReviews(request).process(
            { reviews -> onLoadDataSuccess(this, null, reviews) },
            { PresenterErrorHandler.of(this).handle(it) }
        )
    }

    suspend fun voteSkuReview(skuId: Long, review: UserReview, upVote: Boolean) {
        if (isLoading)
            return

        isLoading = true
        withView { it.showLoading() }
        val body = ReviewVoteRequest.Builder()
            .cursorMark(skuId)
            .entityId(review.id)
            .helpful(upVote)
            .build()
        skuReviewsDataSource.voteOnReview(body).process(
            { onVoteSuccess(this, it) },
            { PresenterErrorHandler.of(this).handle(it) }
        )
    }

    suspend fun deleteOwnSkuReview(abstractSkuId: Long, abstractSkuReviewId: Long) {
        if (isLoading)
            return

        isLoading = true
        withView { it.showLoading() }
        val request = BaseRequest.BaseBuilder.newBuilder()
            .cursorMark(abstractSkuId)
            .entityId(abstractSkuReviewId)
            .build()
        skuReviewsDataSource.deleteSkuReview(request).process(
            { onDeleteSuccess(this) },
            { PresenterErrorHandler.of(this).handle(it) }
        )
    }

    suspend fun loadApplicableReviewFlags() {
        skuReviewsDataSource.fetchReviewFlags().process(
            { onFlagsLoaded(this, it) },
            { PresenterErrorHandler.of(this).handle(it) }
        )
    }

    suspend fun flagSkuReview(skuId: Long, userReview: UserReview, flag: Flag) {
        if (isLoading)
            return

        isLoading = true
        withView { it.showLoading() }
        val request = ReasonFlagRequest.ReasonFlagBuilder()
            .cursorMark(skuId)
            .entityId(userReview.id)
            .withReason(flag.reason)
            .build()
        // The review is flagged with the chosen flag's reason; on success the returned Long is
        // passed to the view's onFlagged.
        skuReviewsDataSource.countReviews(request).process(
            { onFlagSuccess(this, it) },
            { PresenterErrorHandler.of(this).handle(it) }
        )
    }

    suspend fun changeFilter(skuId: Long, filter: ContentPayload) {
        if (isLoading)
            return

        // isLoading is not set here; loadData sets it, after the pagination has been reset and the
        // view cleared.
        pagination = pagination.reset()
        withView { view -> view.onFilterChanged(filter).also { view.clearReviews() } }
        // The notification and requested review id are dropped, so a filter change never scrolls
        // to a notified review.
        loadData(skuId, null, filter = filter, reviewId = null)
    }

    /**
     * If the notification is about a review, passes that review's position in the list to the view.
     */
    private fun showNewReviewPosition(
        userNotification: UserNotification?,
        reviews: List<UserReview>
    ) {
        // No scroll happens without a notification, with an empty page, or for notification types
        // other than the two review types below.
        if (userNotification != null && reviews.isNotEmpty() &&
            isReviewNotification(userNotification)) {

            // For example, a notified review at index 2 gives position 3, and one not on this page
            // gives 1.
            withView { it.scrollToPosition(indexOfReview(reviews, userNotification)) }
        }
    }

    private fun isReviewNotification(userNotification: UserNotification) =
        userNotification.notificationType.value == UserNotification.NotificationType.SKU_REVIEW.value ||
            userNotification.notificationType.value == UserNotification.NotificationType.SKU_REVIEW_APPROVE_AFTER_UPDATE.value

    // 1-based position of the notified review, 1 when it is not in the list
    private fun indexOfReview(reviews: List<UserReview>, userNotification: UserNotification) =
        1 + (reviews.indexOfFirst { it.id == userNotification.notificationEvent.id }
            .takeIf { it >= 0 } ?: 0)


    /**
     * Success handlers shared by the calls above; each logs the callback, clears isLoading and
     * then notifies the view.
     */
    companion object {

        fun onLoadDataSuccess(presenter: SkuReviewsPresenter, userNotification: UserNotification?, reviews: ReviewsResult) {
            Logger.withTag("SkuReviewsPresenter").info("API Callback: \"success\"")

            presenter.isLoading = false
            // Pagination is only updated when the response carries pagination extras; otherwise
            // the previous state stays.
            reviews.extras?.pagination?.let { presenter.updatePagination(it) }
            presenter.withView {
                // The view gets the extras, possibly null, and whether this page is empty, before
                // the reviews themselves.
                it.showExtras(reviews.extras, reviews.reviews.isEmpty())
                it.showReviews(reviews.reviews)
            }
            presenter.showNewReviewPosition(userNotification, reviews.reviews)
        }

        fun onVoteSuccess(presenter: SkuReviewsPresenter, skuReviewVote: SkuReviewVote) {
            Logger.withTag("SkuReviewsPresenter").info("API Callback: \"success\"")

            presenter.isLoading = false
            presenter.withView { it.onReviewVoted(skuReviewVote) }
        }

        fun onDeleteSuccess(presenter: SkuReviewsPresenter) {
            Logger.withTag("SkuReviewsPresenter").info("API Callback: \"success\"")

            presenter.isLoading = false
            presenter.withView { it.onOwnReviewDeleted() }
        }

        fun onFlagsLoaded(presenter: SkuReviewsPresenter, applicableReviewFlags: List<Flag>) {
            Logger.withTag("SkuReviewsPresenter").info("API Callback: \"success\"")

            presenter.isLoading = false
            presenter.withView {
                // An empty flag list leaves the view untouched.
                if (applicableReviewFlags.isNotEmpty())
                    it.onApplicableFlagsLoaded(applicableReviewFlags)
            }
        }

        fun onFlagSuccess(presenter: SkuReviewsPresenter, reviewId: Long) {
            Logger.withTag("SkuReviewsPresenter").info("API Callback: \"success\"")

            presenter.isLoading = false
            presenter.withView { it.onFlagged(reviewId) }
        }
    }
}
