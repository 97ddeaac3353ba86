/*
 * Declares the one method that injects a ReviewMediaUploadFragment.
 */
package gr.vallarel.ui.sku.review;

public interface ReviewEditorFragmentComponent {
  void injectReviewEditorFragment(ReviewMediaUploadFragment reviewEditorFragment);
}
