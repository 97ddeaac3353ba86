/*
 * Declares the one method that injects a MultipleQuestionsFragment.
 */
package gr.vallarel.ui.sku.review;

public interface ReviewPageComponent {
  void injectReviewPage(MultipleQuestionsFragment reviewPage);
}
