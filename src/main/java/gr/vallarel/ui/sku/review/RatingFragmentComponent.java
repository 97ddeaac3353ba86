/*
 * Declares the one method that injects a SkuReviewsFragment.
 */
package gr.vallarel.ui.sku.review;

public interface RatingFragmentComponent {
  void injectRatingFragment(SkuReviewsFragment ratingFragment);
}
