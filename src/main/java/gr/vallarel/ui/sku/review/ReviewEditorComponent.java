/*
 * Declares the one method that injects a ReviewMediaThumbsFragment.
 */
package gr.vallarel.ui.sku.review;

public interface ReviewEditorComponent {
  void injectReviewEditor(ReviewMediaThumbsFragment reviewEditor);
}
