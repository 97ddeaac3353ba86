/*
 * Single-choice dialog that lists the applicable `Flag`s for one `UserReview` and returns the
 * chosen flag, together with that review, to a parent fragment. newInstance packs the flags, the
 * review and the dialog layout id into the arguments under the singlecheck keys. showForFragment
 * attaches the parent as the target and shows the dialog. sendReport then delivers the result
 * straight to the parent's onActivityResult under `REQUEST_FOR_FLAG_REQUEST_CODE` and dismisses
 * the dialog.
 */
package gr.vallarel.ui.sku.review

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.niobiumlabs.android.apps.vallarel.R
import app.fragments2.SingleCheckDialogFragment
import app.ui.adapters.SelectableListAdapter
import vallarel.sdk.domain.entities.review.Flag
import vallarel.sdk.domain.entities.review.UserReview

class ReviewFlagDialogFragment : SingleCheckDialogFragment<Flag, UserReview>() {

    override fun sendReport(parentFragment: Fragment) {
        val intent = Intent().apply {
            // A flag must already be selected when sendReport runs; otherwise `selectedItem!!`
            // throws.
            putExtra("vallarel.sku.reviews.selected.flag", adapter.selectedItem!!)
            putExtra("vallarel.sku.reviews.selected.review", processedObject)
        }
        // Calls the parent's onActivityResult directly instead of going through the framework. The
        // parent must match request code 110 with `RESULT_OK` and read both extras by these keys.
        parentFragment.onActivityResult(REQUEST_FOR_FLAG_REQUEST_CODE, Activity.RESULT_OK, intent)
        dismiss()
    }

    /**
     * Each row uses the flag cell layout and the shop icon drawable, with its text set by
     * bindFlagText. The other resource arguments are passed as 0.
     */
    override fun createAdapter(): SelectableListAdapter<Flag> {
        return SelectableListAdapter(
            context,
            this,
            R.layout.cell_sku_review_flag,
            0,
            R.drawable.ic_shop_enabled,
            0,
            ::bindFlagText
        )
    }

    /**
     * Registers the parent as target fragment with request code 0, then shows the dialog under
     * `TAG`.
     */
    fun showForFragment(parentFragment: Fragment, fragmentManager: FragmentManager) {
        setTargetFragment(parentFragment, 0)
        show(fragmentManager, TAG)
    }

    companion object {

        const val REQUEST_FOR_FLAG_REQUEST_CODE = 110

        private const val TAG = "sku_review_flag_dialog_fragment"

        fun newInstance(applicableFlags: List<Flag>?, userReview: UserReview?): ReviewFlagDialogFragment {
            val fragment = ReviewFlagDialogFragment()
            val args = Bundle()
            // `applicableFlags` must be null or an actual `ArrayList`; any other `List`
            // implementation makes this cast throw `ClassCastException`.
            args.putParcelableArrayList("vallarel.singlecheck.data", applicableFlags as ArrayList<out Parcelable>?)
            args.putParcelable("vallarel.singlecheck.processed.object", userReview)
            args.putInt(
                "vallarel.singlecheck.layout.id",
                R.layout.sku_review_flag_dialog_fragment
            )
            fragment.arguments = args
            return fragment
        }

        /**
         * A null flag sets the text to null, so the row shows no text.
         */
        private fun bindFlagText(textView: TextView, text: Flag?) {
            textView.text = text?.description
        }
    }
}
