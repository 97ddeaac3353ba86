package app.sku.review

import api.SkuReviewApi

import app.request.UserRequest

import vallarel.sdk.domain.entities.review.UserReview

import presenter.BasePresenter
import app.domain.util.onFailure
import app.domain.util.onSuccess

class SkuReviewPresenter(
  private val skuReviewsDataSource: SkuReviewApi,
  preloadedReviews: List<UserReview>
) : BasePresenter<ReviewDetailView>() {

  /**
   * With duplicate ids the last preloaded review wins. Fetched reviews are added later.
   */
  private val reviewsById = preloadedReviews.associateBy { it.id }.toMutableMap()

  /**
   * Loads a sku user review.
   * Initially tries to lookup the id in the already preloaded reviews.
   * If the review is not available locally, an api call is made to resolve the review data.
   */
  suspend fun loadReview(skuId: Long, reviewId: Long) {
    // A cached hit shows the review without the loading state or a network call.
    if (reviewId in reviewsById) {
      withView { showCachedReview(reviewId, it) }
      return
    }
    onRequestStart()
    val request = UserRequest.UserRequestBuilder()
      .entityId(reviewId)
      .cursorMark(skuId)
      .build()
    skuReviewsDataSource.fetchUserReview(request)
      .onSuccess { storeAndShow(it) }
      .onFailure { handleError(it) }
  }

  private fun storeAndShow(review: UserReview) {
    setLoading(false)
    // Stored so a later load of the same id is served from the map.
    reviewsById[review.id] = review
    withView { showReview(review, it) }
  }

  private fun showCachedReview(reviewId: Long, view: ReviewDetailView) {
    view.setData(reviewsById[reviewId])
  }

  private fun showReview(review: UserReview, view: ReviewDetailView) {
    view.setData(review)
  }
}
