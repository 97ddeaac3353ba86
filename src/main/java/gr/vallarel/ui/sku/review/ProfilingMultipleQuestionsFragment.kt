/*
 * Shows a multiple-choice question as a vertical list of answer cards and keeps each answer's
 * selected flag in step with the cards. After the base class has loaded the question,
 * onViewCreated builds an adapter over question.answers with ProfilingQuestionAdapterDelegate. A
 * tap on a card arrives in onClick with the answer in the card's tag. onClick copies the card's
 * selected state into the matching answer and logs an analytics event only when that answer became
 * selected.
 */
package gr.vallarel.ui.sku.review

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.analytics.params.AnalyticsParams
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.ui.common.adapters.RecyclerAdapterBuilder
import gr.vallarel.ui.common.mvp.ReviewEditorPresenter
import vallarel.sdk.model.SkuReviewAnswer

open class ProfilingMultipleQuestionsFragment : BaseReviewEditorFragment<MvpView, ReviewEditorPresenter>() {

    @BindView(R.id.question_list)
    lateinit var questionList: RecyclerView

    companion object {
        @JvmStatic
        fun newInstance(
            args: Bundle?,
            listener: ReviewEditorListener?
        ): BaseReviewEditorFragment<*, ReviewEditorPresenter> {
            val fragment = ProfilingMultipleQuestionsFragment()
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }

        /**
         * The delegate starts with an empty list; the real answers are supplied to the builder
         * through withItems.
         */
        private fun createAdapterDelegate(
            ctx: Context,
            inflater: LayoutInflater,
            clickListener: View.OnClickListener
        ): BaseAdapterDelegate<*> {
            return ProfilingQuestionAdapterDelegate(
                ctx,
                inflater,
                clickListener,
                emptyList()
            )
        }

        /**
         * Tags the event so multiple-answer selections can be told apart from other question
         * types.
         */
        private fun withMultipleQuestionType(params: AnalyticsParams): AnalyticsParams {
            return params.addParam("review_question_type", "multiple")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_profiling_multiple_questions,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        questionList.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )
        // The answers list is handed to the adapter as is, so the adapter and onClick work on the
        // same answer objects held by the question.
        questionList.adapter = RecyclerAdapterBuilder.Builder.create(
            this.requireContext(), this, SkuReviewAnswer::class.java
        ).withAdapterDelegate { ctx, inflater, clickListener ->
            createAdapterDelegate(
                ctx, inflater, clickListener
            )
        }.withItems(question!!.answers).build()
        questionList.adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        // The tag is set to the bound answer by the delegate's bindAnswers.
        val selected = v.tag as SkuReviewAnswer
        // Matching by id finds the entry in question.answers even if the tag holds another
        // instance with the same id; if nothing matches, the return skips logging.
        question?.answers?.find { it.id == selected.id }.also {
            it?.selected = v.isSelected
            notifyAnswerSelected(it ?: return)
        }
    }

    private fun notifyAnswerSelected(answer: SkuReviewAnswer) {
        // Deselecting an answer updates its flag but logs nothing.
        if (!answer.selected) return

        mAnalyticsLogger.logEventWithParams(
            "answer_selected",
            AnalyticsParams.create { withMultipleQuestionType(it) }
        )
    }
}
