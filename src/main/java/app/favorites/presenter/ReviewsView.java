package app.favorites.presenter;

import vallarel.sdk.domain.entities.review.UserReview;

/**
 * A list view of user reviews that can also show an empty state after a delete.
 */
public interface ReviewsView extends ListCallback<UserReview> {
    void showEmptyState();
}
