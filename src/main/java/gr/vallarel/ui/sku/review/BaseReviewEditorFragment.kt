/*
 * Shows one step of a review editor: a question title, a "step N of M" label and, when a rephrase
 * reason is supplied, a tappable label that opens a tooltip with that reason. onViewCreated reads
 * the question, its position, the total count, an SKU id and the reason from the arguments, so
 * subclasses must call super.onViewCreated before they touch `question`. Only the question is
 * written to saved state; the other values are read from the arguments again on every view
 * creation. Swipes are only logged to analytics, and onPause reports the current question and
 * position to the listener.
 */
package gr.vallarel.ui.sku.review

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import gr.vallarel.ui.common.mvp.ReviewEditorPresenter
import gr.vallarel.utils.DeviceUtils
import gr.vallarel.widgets.SwipeTouchListener
import it.sephiroth.android.library.tooltip.Tooltip
import vallarel.sdk.model.SkuReviewQuestion

/**
 * Subclasses supply the layout through onCreateView and override onClick; the presenter type P
 * must be one that ReviewEditorPresenter can be cast to.
 */
open class BaseReviewEditorFragment<V : MvpView, P : MvpPresenter<V>> :
    MvpFragment<V, P>(), View.OnClickListener, SwipeTouchListener.SwipeListener {

    lateinit var mAnalyticsLogger: AnalyticsLogger

    /**
     * Must be assigned before onCreate runs, because onCreate logs through it and an unset
     * lateinit throws.
     */
    lateinit var mApplicationLogger: EventLogger

    /**
     * Zero-based; the pager label shows it plus one.
     */
    protected var position: Int = 0
        private set
    /**
     * Comes from the arguments on first creation and from saved state afterwards, so edits made to
     * this object outlive recreation only through the copy in onSaveInstanceState.
     */
    protected var question: SkuReviewQuestion? = null
        private set
    private var abstractSkuId: Long = 0L
    private var totalQuestions: Int = 0
    /**
     * An empty reason means the rephrase label stays hidden.
     */
    private var rephraseReason: String = ""

    /**
     * Set directly by the subclass factories rather than carried in the arguments bundle.
     */
    protected var listener: ReviewEditorListener? = null

    @JvmField
    @BindView(R.id.question_label)
    protected var mQuestionLabel: TextView? = null

    @JvmField
    @BindView(R.id.pager_label)
    protected var mPagerLabel: TextView? = null

    @BindView(R.id.rephrase_reason_click_label)
    lateinit var mRephraseReasonClickLabel: TextView

    @JvmField
    @BindView(R.id.extra_margin)
    protected var mExtraMargin: View? = null

    /**
     * Anchors the tooltip below the tapped label and uses the reason stored on the given fragment
     * as its text.
     */
    private fun showRephraseTooltip(fragment: BaseReviewEditorFragment<*, *>, v: View) {
        Tooltip.make(
            v.context,
            Tooltip.Builder().anchor(v, Tooltip.Gravity.BOTTOM)
                .closePolicy(Tooltip.ClosePolicy().d(true, false).e(true, false), 0)
                .text(fragment.rephraseReason)
                .h(true)
                .j(false)
                .d(true)
                .k(R.style.SkzWidget_TooltipLayout_RephraseReason)
                .b()
        ).a()
    }

    /**
     * The cast is unchecked, so a P that is not a ReviewEditorPresenter fails only where the
     * presenter is used as P.
     */
    override fun createPresenter(): P {
        @Suppress("UNCHECKED_CAST")
        return ReviewEditorPresenter() as P
    }

    override fun onSwipeRight(view: View, event: MotionEvent) {
        mAnalyticsLogger.logEvent("sku", "review_editor/swipe_right", abstractSkuId.toString())
    }

    override fun onSwipeLeft(view: View, event: MotionEvent) {
        mAnalyticsLogger.logEvent("sku", "review_editor/swipe_left", abstractSkuId.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mApplicationLogger.logCreation(javaClass)
    }

    override fun onPause() {
        super.onPause()
        listener?.onQuestionPaused(question, position)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under KEY_QUESTION, which differs from the KEY_REVIEW_QUESTION argument key, so
        // onViewCreated can tell a restored question from the initial one.
        outState.putParcelable(KEY_QUESTION, question)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        view.setOnTouchListener(SwipeTouchListener(this))

        // A non-null bundle means recreation, and the saved question then wins over the original
        // argument.
        question = if (savedInstanceState == null) {
            requireArguments().getParcelable<SkuReviewQuestion>(KEY_REVIEW_QUESTION)
        } else {
            savedInstanceState.getParcelable<SkuReviewQuestion>(KEY_QUESTION)
        }

        abstractSkuId = requireArguments().getLong(KEY_ABSTRACT_SKU_ID)
        position = requireArguments().getInt(KEY_QUESTION_POSITION)
        totalQuestions = requireArguments().getInt(KEY_TOTAL_QUESTIONS)
        // Falls back to an empty string when the caller gives no reason.
        rephraseReason = requireArguments().getString(KEY_REPHRASE_REASON, "")

        // Throws if neither the arguments nor the saved state held a question.
        mQuestionLabel?.text = question!!.title
        // For position 2 of 5 questions the label is built from 3 and 5.
        mPagerLabel?.text = getString(R.string.sku_editor_pager_label, position + 1, totalQuestions)

        if (!TextUtils.isEmpty(rephraseReason)) {
            mRephraseReasonClickLabel.visibility = View.VISIBLE
            // Night mode uses a different background color so the label stays visible on a dark
            // theme.
            val backgroundColorId = if (DeviceUtils.isNightMode(requireContext())) {
                R.color.white_tertiary_variant
            } else {
                R.color.review_rephrase_background_color
            }
            mRephraseReasonClickLabel.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    backgroundColorId
                )
            )
            mRephraseReasonClickLabel.setOnClickListener { view -> showRephraseTooltip(this, view) }
            // The extra margin is hidden only when the rephrase label takes up space.
            mExtraMargin?.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // Override this in your fragment
    }

    /**
     * Callbacks to whoever owns the editor steps; the rating step sends rating and body changes,
     * and every step reports its question when paused.
     */
    interface ReviewEditorListener {

        fun onQuestionPaused(question: SkuReviewQuestion?, position: Int)

        fun onRatingSelected(rating: Int)

        fun onReviewBodyChanged(reviewBody: String)

        fun onContinue()
    }

    /**
     * Callers that build the arguments bundle must use these keys.
     */
    companion object {
        const val KEY_QUESTION = "vallarel.sku.review.question"
        const val KEY_REPHRASE_REASON = "rephrase_reason"
        const val KEY_TOTAL_QUESTIONS = "total_questions"
        const val KEY_QUESTION_POSITION = "position"
        const val KEY_ABSTRACT_SKU_ID = "abstract_sku_id"
        const val KEY_REVIEW_QUESTION = "review_question"
    }
}
