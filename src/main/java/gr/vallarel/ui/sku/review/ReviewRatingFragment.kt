/*
 * Review step with a star rating bar and a free-text body. The starting rating comes from the
 * arguments. The body comes from saved state after recreation, otherwise from the arguments, and
 * its hint depends on whether the review is structured. Every rating change and text edit goes
 * straight to the listener, so the owner of the editor holds the current values, not this
 * fragment.
 */
package gr.vallarel.ui.sku.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import butterknife.BindView
import butterknife.ButterKnife
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.TextChangeListener
import gr.vallarel.ui.common.mvp.ReviewEditorPresenter

class ReviewRatingFragment : BaseReviewEditorFragment<MvpView, ReviewEditorPresenter>(),
    RatingBar.OnRatingBarChangeListener {

    @BindView(R.id.review_rating_bar)
    lateinit var reviewRatingBar: RatingBar

    @BindView(R.id.review_body)
    lateinit var reviewBody: EditText

    companion object {
        /**
         * Except KEY_REVIEW_BODY, which is used only for saved state, these keys name values the
         * caller puts into the arguments.
         */
        private const val KEY_CURRENT_RATING = "current_rating"
        private const val KEY_REVIEW_BODY = "vallarel.abstract.sku.review.review_body"
        private const val KEY_CURRENT_REVIEW_BODY = "current_review_body"
        private const val KEY_IS_STRUCTURED_REVIEW = "is_structured_review"

        @JvmStatic
        fun newInstance(
            args: Bundle?,
            listener: ReviewEditorListener?
        ): BaseReviewEditorFragment<*, ReviewEditorPresenter> {
            val fragment = ReviewRatingFragment()
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_review_rating, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // A missing rating reads as 0, which leaves no stars filled.
        reviewRatingBar.rating = requireArguments().getInt(KEY_CURRENT_RATING).toFloat()
        // The listener is attached after the starting rating is set, so that value is not reported
        // back as a user choice.
        reviewRatingBar.onRatingBarChangeListener = this

        // Restored text wins over the argument so that edits made before recreation are kept.
        if (savedInstanceState != null) {
            reviewBody.setText(savedInstanceState.getString(KEY_REVIEW_BODY))
        } else {
            reviewBody.setText(requireArguments().getString(KEY_CURRENT_REVIEW_BODY))
        }

        if (requireArguments().getBoolean(KEY_IS_STRUCTURED_REVIEW)) {
            reviewBody.setHint(R.string.sku_reviews_review_body_optional_hint)
        } else {
            reviewBody.setHint(R.string.sku_reviews_review_body_mandatory_hint)
        }

        // The watcher is added after the text is set, so the initial or restored body is not
        // reported as an edit.
        reviewBody.addTextChangedListener(object : TextChangeListener() {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                listener?.onReviewBodyChanged(text.toString())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns to this step.
        mAnalyticsLogger.logSimpleEvent("review_rating_step_reached")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_REVIEW_BODY, reviewBody.text.toString())
    }

    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // toInt drops the fraction, so a rating of 3.5 is sent as 3.
        listener?.onRatingSelected(rating.toInt())
    }
}
