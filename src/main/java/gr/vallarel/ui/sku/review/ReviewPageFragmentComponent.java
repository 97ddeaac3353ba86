/*
 * Declares the one method that injects a RatingReviewFragment.
 */
package gr.vallarel.ui.sku.review;

public interface ReviewPageFragmentComponent {
  void injectReviewPageFragment(RatingReviewFragment reviewPageFragment);
}
