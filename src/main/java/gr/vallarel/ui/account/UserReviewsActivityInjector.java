/*
 * Declares the injection entry point that BaseUserReviewsActivity calls, passing itself cast to
 * UserReviewsActivity.
 */
package gr.vallarel.ui.account;

public interface UserReviewsActivityInjector {
    void injectUserReviewsActivity(UserReviewsActivity reviews);
}
