/*
 * Single-choice review page. A click on an answer toggles it and clears every other answer of the
 * current question, then refreshes the list, logs selections and notifies the editor listener.
 * Nothing happens if no question is loaded.
 */
package gr.vallarel.ui.sku.review

import mvp.MvpView
import android.os.Bundle
import android.view.View
import app.fragment.BundleBuilder
import vallarel.sdk.domain.entities.review.SkuReviewAnswer
import viewmodel.MarketplaceProductViewModel

class SingleChoiceReviewFragment : HiltSkuReviewDialogFragment() {

    override fun onClick(v: View) {
        // Each clicked view's tag must be a SkuReviewAnswer, or the cast throws.
        val answer = v.tag as SkuReviewAnswer
        question?.let { q ->
            // Uncheck all the other answers
            q.answers
                .filter { it.id != answer.id }
                .forEach { other ->
                    other.isSelected = false
                }
            // This is a toggle. With answers A, B, C and B selected, clicking A clears B and C and
            // selects A; clicking A again leaves none selected.
            answer.isSelected = !answer.isSelected

            // Only a selection is logged, not a deselection.
            if (answer.isSelected) {
                analyticsLogger.logEvent(
                    "review_answer_selected",
                    BundleBuilder.build { b -> b.putString("review_question_type", "single") },
                )
            }
            // Redraw all answers so the deselected ones update too
            binding.questionList.adapter?.notifyDataSetChanged()
            // notify the listener that the answer changed
            listener?.onAnswerUpdated()
        }
    }

    companion object {
        fun newInstance(
            data: Bundle?,
            reviewEditorListener: ReviewQuestionFragment.ReviewEditorListener?,
        ): ReviewQuestionFragment<MvpView, MarketplaceProductViewModel> = SingleChoiceReviewFragment()
            .apply {
                // The same factory pattern as the other pages: the arguments bundle is read in
                // onViewCreated.
                arguments = data
                setReviewEditorListener(reviewEditorListener)
            }
    }
}
