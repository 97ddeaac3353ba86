/*
 * Shows a sentiment question as four selectable cards: three are bound to the question's first
 * three answers, and a "no opinion" card has no answer. onStart builds a SelectableCardListener
 * for each card and stores it, with the card's answer, in SparseArrays keyed by card view id.
 * onClick flips the tapped answer, then uncheckOthers deselects every other card, syncs their
 * answers and logs selections, and only then is the review editor listener told.
 */
package gr.vallarel.ui.sku.review

import mvp.MvpView
import app.fragment.BundleBuilder
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import com.google.android.material.card.MaterialCardView
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.FeedbackButtonsBinding
import gr.vallarel.utils.SelectableCardListener
import vallarel.sdk.domain.entities.review.SkuReviewAnswer
import app.fragment.viewBinding
import viewmodel.MarketplaceProductViewModel

class SentimentQuestionFragment :
    InjectableReviewStepFragment<MvpView, MarketplaceProductViewModel>() {

    private val binding by viewBinding(FeedbackButtonsBinding::bind)

    /**
     * Keyed by card view id, no_opinion_button included; answers holds entries only for cards
     * bound to an answer, so the no-opinion id never appears there.
     */
    private val checkers = SparseArray<SelectableCardListener>()
    private val answers = SparseArray<SkuReviewAnswer>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sentiment_question, container, false)
    }

    /**
     * Runs on every start; put overwrites the entry for the same id, so repeated starts replace
     * listeners rather than add more.
     */
    override fun onStart() {
        super.onStart()

        bindAnswerCard(
            requireContext(),
            binding.happyButton,
            binding.happyButtonLabel,
            question?.answers?.get(0),
            R.color.green_secondary
        )

        bindAnswerCard(
            requireContext(),
            binding.uninterestedButton,
            binding.uninterestedButtonLabel,
            question?.answers?.get(1),
            R.color.sku_review_editor_uninterested
        )

        bindAnswerCard(
            requireContext(),
            binding.sadButton,
            binding.sadButtonLabel,
            question?.answers?.get(2),
            R.color.sku_review_editor_negative
        )

        bindAnswerCard(
            requireContext(),
            binding.noOpinionButton,
            null,
            null,
            R.color.sku_review_editor_no_opinion
        )
    }

    override fun onClick(v: View) {
        val skuReviewAnswer = v.tag as? SkuReviewAnswer

        // -1 matches no card, so every other card gets deselected
        val focusId = if (skuReviewAnswer == null) {
            R.id.no_opinion_button
        } else if (!skuReviewAnswer.isSelected) {
            v.id
        } else {
            -1
        }

        // The flip must come after focusId is chosen, because the choice reads the answer's state
        // from before the tap.
        skuReviewAnswer?.let { it.isSelected = !it.isSelected }
        if (skuReviewAnswer?.isSelected == true) {
            analyticsLogger.logEvent(
                "review_answer_selected",
                BundleBuilder.build { b ->
                    b.putString("review_question_type", "sentiment")
                }
            )
        }
        uncheckOthers(focusId)

        // The listener calls come last, so they see answers already synced by uncheckOthers.
        listener?.onQuestionPaused(question, position)
        listener?.onAnswerUpdated()
    }

    /**
     * Each card's starting look comes from its answer's isSelected, or unselected when there is no
     * answer. A null answer marks the no-opinion card; a non-null answer with a null cardView
     * builds a listener that is never stored.
     */
    private fun bindAnswerCard(
        context: Context,
        cardView: MaterialCardView?,
        textView: TextView?,
        skuReviewAnswer: SkuReviewAnswer?,
        @ColorRes selectedColor: Int
    ) {
        val isSelected = skuReviewAnswer?.isSelected ?: false
        val listener = SelectableCardListener.Builder.create(context, isSelected)
            .setUnselectedColorAttr(R.attr.colorSurface)
            .setSelectedColorRes(selectedColor)
            .attachTo(cardView)
            .setClickListener(this)
            .build()
        if (skuReviewAnswer != null) {
            cardView?.tag = skuReviewAnswer
            textView?.text = skuReviewAnswer.text
            if (cardView != null) {
                checkers.put(cardView.id, listener)
                answers.put(cardView.id, skuReviewAnswer)
            }
        } else {
            // the "no opinion" card carries no answer
            checkers.put(R.id.no_opinion_button, listener)
        }
    }

    /**
     * Walks every stored card except id, turning off selected ones and copying each card's state
     * onto its answer so data and view agree.
     */
    private fun uncheckOthers(id: Int) {
        val checkersSize = checkers.size()

        for (i in 0 until checkersSize) {
            val keyAt = checkers.keyAt(i)

            if (keyAt != id) {
                val listener = checkers[keyAt]

                if (listener.isSelected) {
                    listener.toggle()
                }

                val skuReviewAnswer = answers[keyAt]

                // keep the answer's selection in sync with its card
                if (skuReviewAnswer != null
                    && skuReviewAnswer.isSelected != listener.isSelected
                ) {
                    skuReviewAnswer.isSelected = listener.isSelected

                    // This logs only when the sync leaves the answer selected.
                    if (skuReviewAnswer.isSelected) {
                        analyticsLogger.logEvent(
                            "review_answer_selected",
                            BundleBuilder.build { b ->
                                b.putString("review_question_type", "sentiment")
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(
            data: Bundle,
            reviewEditorListener: ReviewEditorListener
        ): ReviewQuestionFragment<MvpView, MarketplaceProductViewModel> = SentimentQuestionFragment().apply {
            arguments = data
            setReviewEditorListener(reviewEditorListener)
        }
    }
}
