/*
 * Declares the one method that injects a SentimentQuestionFragment.
 */
package gr.vallarel.ui.sku.review;

public interface ReviewFragmentComponent {
  void injectReviewFragment(SentimentQuestionFragment reviewFragment);
}
