/*
 * Shows the star rating and free-text body step of the review editor and forwards each rating
 * change and each body edit to the inherited listener. Initial values come from the fragment
 * arguments. On recreation the body is restored from the saved-instance bundle, which takes
 * priority over the argument.
 */
package gr.vallarel.ui.sku.review

import mvp.MvpView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.ReviewRatingBinding
import app.screen.base.EmptyTextWatcher
import app.fragment.viewBinding
import viewmodel.MarketplaceProductViewModel

class RatingReviewFragment :
    InjectableReviewPageFragment<MvpView, MarketplaceProductViewModel>(),
    RatingBar.OnRatingBarChangeListener {
    private val binding: ReviewRatingBinding by viewBinding(ReviewRatingBinding::bind)

    /**
     * Only inflates the layout; the bar, body text, hint and watchers are set up in onViewCreated
     * once the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_review_rating, container, false)

    override fun onRatingChanged(
        ratingBar: RatingBar,
        rating: Float,
        fromUser: Boolean,
    ) {
        // The float is truncated, so 3.5 stars is reported as 3. fromUser is ignored, but the
        // rating set in onViewCreated happens before this listener is attached, so it is not
        // forwarded.
        listener?.onRatingSelected(rating.toInt())
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logEvent("review_rating_step_reached")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the text typed so far, so the body is not reset to the argument after recreation.
        outState.putString("vallarel.abstract.sku.review.review_body", binding.reviewBody.text.toString())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing current_rating argument reads as 0, which shows an empty bar.
        binding.reviewRatingBar.rating = requireArguments().getInt("current_rating").toFloat()
        binding.reviewRatingBar.setOnRatingBarChangeListener(this)

        // Saved state wins over the argument, so edits made before recreation survive.
        if (savedInstanceState != null) {
            binding.reviewBody.setText(savedInstanceState.getString("vallarel.abstract.sku.review.review_body"))
        } else {
            binding.reviewBody.setText(requireArguments().getString("current_review_body"))
        }

        // A structured review gets the optional-body hint; any other review gets the
        // mandatory-body hint.
        if (requireArguments().getBoolean("is_structured_review")) {
            binding.reviewBody.setHint(R.string.sku_reviews_review_body_optional_hint)
        } else {
            binding.reviewBody.setHint(R.string.sku_reviews_review_body_mandatory_hint)
        }

        // The watcher is added after the setText calls above, so restoring the body does not
        // report a change to the listener.
        binding.reviewBody.addTextChangedListener(
            object : EmptyTextWatcher() {
                override fun onTextChanged(
                    text: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    listener?.onBodyChanged(text.toString())
                }
            },
        )
    }

    companion object {
        fun newInstance(
            data: Bundle?,
            reviewEditorListener: ReviewQuestionFragment.ReviewEditorListener?,
        ): ReviewQuestionFragment<MvpView, MarketplaceProductViewModel> = RatingReviewFragment()
            .apply {
                // data must carry current_rating, current_review_body and is_structured_review. A
                // null bundle makes requireArguments throw in onViewCreated.
                arguments = data
                setReviewEditorListener(reviewEditorListener)
            }
    }
}
