package gr.vallarel.ui.account

import android.os.Bundle
import androidx.lifecycle.ViewModel
import vallarel.sdk.domain.entities.review.UserReview

/**
 * Keeps the my-reviews list across the fragment's recreation: the rows shown so far and the
 * presenter's state, which the fragment hands back to the presenter.
 */
class UserReviewsViewModel : ViewModel() {
    val presenterState = Bundle()

    var reviews: List<UserReview> = emptyList()

    /** Starts a new save: the state of an earlier one is dropped. */
    fun saveState() = presenterState.clear()
}
