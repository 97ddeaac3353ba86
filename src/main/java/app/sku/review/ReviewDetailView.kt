package app.sku.review

import vallarel.sdk.domain.entities.review.UserReview

import app.screen.base.DataView

/**
 * View contract: setData receives the single review to display.
 */
internal interface ReviewDetailView : DataView<UserReview>
