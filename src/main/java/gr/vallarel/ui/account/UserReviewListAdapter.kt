/*
 * Declares a ListStateViewModel typed to UserReview, adding no members.
 */
package gr.vallarel.ui.account

import app.screen.base.ListStateViewModel
import vallarel.sdk.domain.entities.review.UserReview

class UserReviewListAdapter : ListStateViewModel<UserReview>()
