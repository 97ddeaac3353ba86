/*
 * Supplies the pages of a review editing wizard from a SkuReviewForm. Positions 0 to
 * questions.size - 1 hold question pages, position questions.size holds the media upload page, and
 * the last position holds the rating page. setReviewForm must be called before the pager asks for
 * getCount or getItem, because both dereference the form with !!. getItem fills a Bundle with
 * arguments shared by all pages, then picks the fragment by position and question type.
 */
package app.ui.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import gr.vallarel.ui.sku.review.MultipleQuestionsFragment
import gr.vallarel.ui.sku.review.RatingReviewFragment
import gr.vallarel.ui.sku.review.ReviewQuestionFragment
import gr.vallarel.ui.sku.review.ReviewMediaUploadFragment
import gr.vallarel.ui.sku.review.SentimentQuestionFragment
import gr.vallarel.ui.sku.review.SingleChoiceReviewFragment
import vallarel.sdk.domain.entities.review.SkuReviewForm
import vallarel.sdk.domain.entities.review.SkuReviewQuestion

class ReviewPagerAdapter(fm: FragmentManager, private val reviewEditorListener: ReviewQuestionFragment.ReviewEditorListener, private val abstractSkuId: Long) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Highest position ever passed to getItem. It only grows, and it can include pages the pager
     * builds ahead of the visible one.
     */
    var maxPosition: Int = 0
        private set
    private var form: SkuReviewForm? = null

    /**
     * Three questions give five pages: indices 0–2 are questions, 3 is media and 4 is rating.
     */
    override fun getCount() = form!!.questions.size + 2 // Rating page + questions + media page

    private fun createQuestionFragment(data: Bundle, skuQuestion: SkuReviewQuestion?): Fragment {
        data.putParcelable("review_question", skuQuestion)

        // getItem only passes supported types. The else branch therefore serves "profiling_radio".
        val fragment: Fragment = when (skuQuestion?.type) {
            "profiling_multiple" -> MultipleQuestionsFragment.newInstance(data, reviewEditorListener)
            "eval_sentiment" -> SentimentQuestionFragment.newInstance(data, reviewEditorListener)
            else -> SingleChoiceReviewFragment.newInstance(data, reviewEditorListener)
        }

        return fragment
    }

    private fun createRatingFragment(data: Bundle): Fragment {
        with(data) {
            putInt("current_rating", form!!.rating)
            putString("current_review_body", form!!.reviewBody)
            // is_structured_review is false only when a body is required and the form has no
            // questions. If requiresBody is false, it is always true.
            putBoolean("is_structured_review", when {
                form!!.requiresBody -> form!!.questions.isNotEmpty()
                else -> true
            })
        }
        return RatingReviewFragment.newInstance(data, reviewEditorListener)
    }

    private fun createMediaFragment(data: Bundle): Fragment {
        with(data) {
            // The lists are copied into ArrayLists for putParcelableArrayList. A null reviewVideos
            // becomes an empty list.
            putParcelableArrayList("local_images", ArrayList(form!!.localImages))
            putParcelableArrayList("remote_images", ArrayList(form!!.images))
            putParcelable("pending_images", form!!.pendingReviewImages)
            putParcelableArrayList("review_videos", ArrayList(form!!.reviewVideos ?: emptyList()))
            putString("media_message", form!!.mediaMessage)
        }

        return ReviewMediaUploadFragment.newInstance(data)
    }

    override fun getItem(position: Int): Fragment {
        val data = Bundle()
        // The media page index equals the question count, because questions occupy the indices
        // below it.
        val mediaPage = form!!.questions.size

        // Recorded before any fragment is built, so every requested position counts, whatever page
        // it turns into.
        if (position > maxPosition) {
            maxPosition = position
        }

        with(data) {
            // Total number of questions: form.questions.size + rating page + media page
            putInt("total_questions", count)
            putInt("position", position)
            putLong("abstract_sku_id", abstractSkuId)
            putString("rephrase_reason", form!!.rephraseReason)
        }

        // A question page is built only when the position falls inside the question list and that
        // question's type is supported. A question with a null or unsupported type falls through
        // to the rating fragment.
        if (position < form!!.questions.size && form?.questions?.get(position)?.type?.isSupportedQuestionType() == true) {
            return createQuestionFragment(data, form?.questions?.get(position))
        }

        if (position == mediaPage) {
            return createMediaFragment(data)
        }

        // Reached for the last position, questions.size + 1, and for unsupported questions.
        return createRatingFragment(data)
    }

    fun setReviewForm(skuReviewForm: SkuReviewForm?) {
        form = skuReviewForm
    }

    private fun String.isSupportedQuestionType(): Boolean {
        return this == "profiling_multiple" ||
                this == "eval_sentiment" ||
                "profiling_radio" == this
    }
}
