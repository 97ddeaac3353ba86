/*
 * Shows the answers of the current review question as a vertical list and writes each row's
 * selection state back onto that question's answers. The list is built once in onViewCreated from
 * `question.answers`, with each row made by `ReviewProfilingQuestionAdapter` and this fragment set
 * as the click listener. Clicks go to onClick, which finds the matching answer and, when it has
 * just become selected, logs an analytics event tagged as a multiple-choice question.
 */
package gr.vallarel.ui.sku.review

import mvp.MvpView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.QuestionListBinding
import app.review.media.ReviewProfilingQuestionAdapter
import app.fragment.BundleBuilder
import app.fragment.viewBinding
import viewmodel.MarketplaceProductViewModel
import vallarel.sdk.domain.entities.review.SkuReviewAnswer
import vallarel.sdk.domain.entities.review.SkuReviewQuestion

open class MultipleQuestionsFragment : HiltSkuReviewFragment<MvpView, MarketplaceProductViewModel>() {

    protected val binding by viewBinding(QuestionListBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_profiling_multiple_questions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.questionList) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // `question` must be non-null by the time the view is created, or `question!!` throws
            // here.
            adapter = SectionedItemAdapter.SectionedAdapterBuilder.createWithClass(
                requireContext(),
                this@MultipleQuestionsFragment,
                SkuReviewAnswer::class.java
            )
                .setDefaultFactoryDelegate(::createOptionDelegate)
                .addItems(question!!.answers)
                .build()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The tag must hold a `SkuReviewAnswer`. The answer is looked up by id, so the state change
     * lands on the instance held in `question.answers` rather than on the tag's object. Unknown
     * ids are ignored.
     */
    override fun onClick(view: View) {
        val answer = view.tag as SkuReviewAnswer
        question?.answers?.firstOrNull { it.id == answer.id }
            ?.apply {
                // Copies the view's current selected flag as it stands; this method does not
                // toggle it.
                isSelected = view.isSelected
                onAnswerSelectionChanged(this)
            }
    }

    /**
     * Logs only when an answer becomes selected; deselections produce no event.
     */
    private fun onAnswerSelectionChanged(answer: SkuReviewAnswer) {
        if (answer.isSelected) {
            analyticsLogger.logEvent("review_answer_selected", BundleBuilder.build {
                it.addMultipleQuestionType()
            })
        }
    }

    companion object {
        /**
         * The bundle is attached as the fragment's arguments unchanged, and the listener is set on
         * the new instance before it is returned.
         */
        fun newInstance(
            data: Bundle?,
            listener: ReviewQuestionFragment.ReviewEditorListener?
        ): ReviewQuestionFragment<MvpView, MarketplaceProductViewModel> {
            val instance = MultipleQuestionsFragment()
            instance.arguments = data
            instance.setReviewEditorListener(listener)
            return instance
        }

        private fun createOptionDelegate(
            ctx: Context,
            inflater: LayoutInflater,
            clickListener: View.OnClickListener
        ): AdapterDelegate<SkuReviewAnswer> {
            return ReviewProfilingQuestionAdapter(
                ctx, inflater, clickListener, emptyList()
            )
        }

        /**
         * Marks the event's `review_question_type` as "multiple".
         */
        private fun BundleBuilder.addMultipleQuestionType(): BundleBuilder = this
            .putString("review_question_type", "multiple")

    }
}
