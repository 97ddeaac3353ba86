/*
 * Declares the one method that injects an AbstractSkuReviewEditorActivity.
 */
package gr.vallarel.ui.sku.review;

public interface ReviewEditorActivityComponent {
  void injectReviewEditorActivity(AbstractSkuReviewEditorActivity reviewEditorActivity);
}
