/*
 * Base fragment for one page of a review editor. It reads the question, its zero-based position
 * and the total count, shows the question text and a pager label, and logs swipes. The question is
 * taken from arguments on first creation and from the saved bundle afterwards, under the key used
 * in onSaveInstanceState. Subclasses report back to the host through ReviewEditorListener, which
 * must be set through setReviewEditorListener before use. The host also gets onQuestionPaused on
 * each pause. A rephrase label with a click tooltip appears only when a non-empty rephrase reason
 * argument is given.
 */
package gr.vallarel.ui.sku.review

import app.ui.AnalyticsLogger
import app.ui.EventLogger
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.AppUtils
import gr.vallarel.widgets.SwipeGestureListener
import it.sephiroth.android.library.tooltip.Tooltip
import javax.inject.Inject
import mvp.MvpFragment
import presenter.BasePresenter
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.domain.entities.review.SkuReviewQuestion
import viewmodel.MarketplaceProductViewModel

open class ReviewQuestionFragment<V, P : BasePresenter<V>>() : MvpFragment<V, P>(),
    View.OnClickListener, SwipeGestureListener.OnSwipeListener {
    /**
     * These are filled by bindViews and always used with safe calls, so a layout lacking one of
     * these ids just skips that step.
     */
    private var questionLabel: TextView? = null
    private var pagerLabel: TextView? = null
    private var rephraseReasonLabel: TextView? = null
    private var extraMarginView: View? = null
    /**
     * Set in onViewCreated; subclasses may mutate the question's answers, and those mutations are
     * what gets saved and reported on pause.
     */
    protected var question: SkuReviewQuestion? = null
        private set
    /**
     * Zero-based; the pager label shows position + 1.
     */
    protected var position = 0
        private set
    private var abstractSkuId: Long = 0
    protected var listener: ReviewEditorListener? = null
        private set
    /**
     * Empty means no rephrase label, tooltip or margin change.
     */
    private var rephraseReason: String = ""
    private var totalQuestions = 0
    private fun bindViews(root: View) {
        questionLabel = root.findViewById(R.id.question_label)
        pagerLabel = root.findViewById(R.id.pager_label)
        rephraseReasonLabel = root.findViewById(R.id.rephrase_reason_click_label)
        extraMarginView = root.findViewById(R.id.extra_margin)
    }

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Created in onCreate; reading it earlier throws because it is lateinit.
     */
    protected lateinit var agent: ActionDispatcher

    fun setReviewEditorListener(listener: ReviewEditorListener?) {
        this.listener = listener
    }

    override fun createPresenter(): P {
        return MarketplaceProductViewModel() as P
    }

    override fun onSwipeRight(
        view: View,
        event: MotionEvent,
    ) {
        analyticsLogger.logEvent("sku", "review_editor/swipe_left", abstractSkuId.toString())
    }

    override fun onSwipeLeft(
        view: View,
        event: MotionEvent,
    ) {
        analyticsLogger.logEvent("sku", "review_editor/swipe_right", abstractSkuId.toString())
    }

    override fun onClick(v: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agent = agentFactory.createDispatcher()
        applicationLogger.logActivity(this.javaClass)
    }

    override fun onPause() {
        super.onPause()
        // Passes the current, possibly null, question and its position every time the page pauses,
        // including any answer selections made on it.
        if (listener != null) {
            listener!!.onQuestionPaused(question, position)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the question object itself keeps answer selections across recreation, rather than
        // reverting to the argument copy.
        outState.putParcelable("vallarel.sku.review.question", question)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        view.setOnTouchListener(SwipeGestureListener(this))

        // If neither source holds a question, the non-null assertion below throws.
        question =
            if (savedInstanceState == null) {
                requireArguments().getParcelable("review_question")
            } else {
                savedInstanceState.getParcelable("vallarel.sku.review.question")
            }

        abstractSkuId = requireArguments().getLong("abstract_sku_id")
        position = requireArguments().getInt("position")
        totalQuestions = requireArguments().getInt("total_questions")
        rephraseReason = requireArguments().getString("rephrase_reason", "")

        questionLabel?.text = question!!.text
        // Position 0 of 5 questions passes 1 and 5 to the format string.
        pagerLabel?.text =
            getString(R.string.sku_editor_pager_label, position + 1, totalQuestions)

        // The argument defaults to an empty string, so a missing key behaves like no reason.
        if (!TextUtils.isEmpty(rephraseReason)) {
            rephraseReasonLabel?.visibility = View.VISIBLE
            // A different background color resource is picked in dark mode.
            val rephraseLabelColorResource =
                if (AppUtils.isDarkMode(requireContext())) {
                    R.color.white_tertiary_variant
                } else {
                    R.color.review_rephrase_background_color
                }
            rephraseReasonLabel?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    rephraseLabelColorResource,
                ),
            )
            rephraseReasonLabel?.setOnClickListener { v -> showRephraseTooltip(this@ReviewQuestionFragment, v) }
            // The extra margin view is hidden only when the rephrase label is shown.
            extraMarginView?.visibility = View.GONE
        }
    }

    /**
     * Implemented by the host of the editor pages. Subclasses call onBodyChanged, onRatingSelected
     * and onAnswerUpdated, and this base class calls onQuestionPaused.
     */
    interface ReviewEditorListener {
        fun onQuestionPaused(
            skuReviewQuestion: SkuReviewQuestion?,
            position: Int,
        )

        fun onBodyChanged(newBody: String)

        fun onAnswerUpdated()

        fun onRatingSelected(rating: Int)
    }

    companion object {
        /**
         * Called only from the rephrase label's click listener and reads that fragment's
         * rephraseReason.
         */
        private fun showRephraseTooltip(
            fragment: ReviewQuestionFragment<*, *>,
            v: View,
        ) {
            Tooltip
                .a(
                    v.context,
                    Tooltip.Builder().b(v, Tooltip.Gravity.BOTTOM)
                        .d(Tooltip.ClosePolicy().d(true, false).e(true, false), 0L)
                        .g(fragment.rephraseReason)
                        .i(true)
                        .k(false)
                        .e(true)
                        .l(R.style.SkzWidget_TooltipLayout_RephraseReason)
                        .c(),
                ).a()
        }
    }
}
