/*
 * Declares the one method that injects a SingleChoiceReviewFragment.
 */
package gr.vallarel.ui.sku.review;

public interface ReviewDialogComponent {
  void injectReviewDialog(SingleChoiceReviewFragment reviewDialog);
}
