/*
 * View contract whose data is a single user review to display.
 */
package app.sku.review

import vallarel.sdk.domain.entities.review.UserReview

import app.screen.base.DataView

interface ReviewDetailView : DataView<UserReview>
