/*
 * Declares the one method that injects a ReviewMediaGalleryFragment.
 */
package gr.vallarel.ui.sku.review;

public interface ReviewStepComponent {
  void injectReviewStep(ReviewMediaGalleryFragment step);
}
