/*
 * Asks the user to rate the app and records the answer in InAppReviewStore, which
 * InAppReviewController reads for eligibility. Rating marks the review as requested and hands off
 * to launchReview, while tapping later or cancelling marks it postponed with a reminder 30 days
 * ahead. The injected fields must be set before any button is tapped.
 */
package inappreview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.viewBinding
import app.ui.binding.LayoutInAppReviewBinding
import com.niobiumlabs.android.apps.vallarel.R
import inappreview.store.InAppReviewStore
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class InAppReviewDialog : BackPressedAction() {

    @Inject
    lateinit var preferenceInAppReviewStore: InAppReviewStore

    @Inject
    lateinit var inAppReviewManager: InAppReviewManager

    private val binding by viewBinding(LayoutInAppReviewBinding::bind)

    override fun getTheme(): Int = R.style.SkzTheme_BottomSheetDialog_Transparent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.layout_in_app_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            positiveButton.setOnClickListener { onRateClicked() }
            negativeButton.setOnClickListener { onLaterClicked() }
        }
    }

    private fun onRateClicked() {
        // Runs before dismissal so requireActivity() still finds an attached activity.
        requestReview()
        // Allows dismissal even after state has been saved, without throwing.
        dismissAllowingStateLoss()
    }

    private fun onLaterClicked() {
        postponeReview()
        dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Programmatic dismissal doesn't reach onCancel, so "later" and cancel each postpone only
        // once.
        postponeReview()
    }

    private fun requestReview() {
        preferenceInAppReviewStore.setReviewRequested()
        inAppReviewManager.launchReview(requireActivity())
    }

    private fun postponeReview() {
        preferenceInAppReviewStore.setPostponed()
        preferenceInAppReviewStore.setReminderTime(reminderTime())
    }

    private fun reminderTime(): Long {
        // For example, postponing at time T stores T plus 2,592,000,000 ms.
        return System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)
    }
}
