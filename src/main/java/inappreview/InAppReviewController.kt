/*
 * Decides whether to ask the user for a Play in-app review and launches it, falling back to the
 * Play Store listing. At construction, if the prompt is due, it requests ReviewInfo asynchronously
 * and caches it. launchReview uses that cache, or opens the store when it is absent, and a failed
 * review flow also opens the store. Eligibility needs the remote flag plus store state: either
 * nothing has been requested or postponed yet, or the review was postponed and the reminder time
 * is far enough from now.
 */
package inappreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.EventLogger
import app.ui.RemoteConfig
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import inappreview.store.InAppReviewStore
import kotlin.math.abs
import sj0.a_2
import com.google.android.gms.tasks.Task

class InAppReviewController(
    private val context: Context,
    private val reviewManager: ReviewManager,
    private val inAppReviewStore: InAppReviewStore,
    private val remoteConfig: RemoteConfig,
    private val applicationLogger: EventLogger
) : InAppReviewManager {

    /**
     * Stays null until the requestReviewFlow task succeeds, so a call to launchReview before that,
     * or after a failed request, goes to the store.
     */
    private var reviewInfo: ReviewInfo? = null

    init {
        // Eligibility is checked once per instance, so later store or config changes don't start a
        // new request.
        if (shouldShowPrompt()) {
            reviewManager.requestReviewFlow().addOnCompleteListener(this::onReviewInfoResult)
        }
    }

    private fun onReviewInfoResult(task: Task<ReviewInfo>) {
        if (task.isComplete && task.isSuccessful) {
            reviewInfo = task.result
        } else {
            applicationLogger.logException(task.exception)
        }
    }

    private fun onReviewFlowResult(reviewFlow: Task<Void>) = onReviewFlowComplete(reviewFlow)

    override fun shouldShowPrompt(): Boolean {
        return remoteConfig.getBoolean("showReviewPrompt") && (isNewUser() || shouldShowReview())
    }

    override fun launchReview(activity: Activity) {
        reviewInfo?.let {
            reviewManager.launchReviewFlow(activity, it).addOnCompleteListener(this::onReviewFlowResult)
        } ?: openPlayStore()
    }

    private fun openPlayStore() {
        val appPackageName = context.packageName
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                ).apply {
                    // NEW_TASK lets startActivity succeed when context is not an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    `package` = null
                }
            )
        } catch (e: android.content.ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    `package` = null
                }
            )
        }
    }

    private fun onReviewFlowComplete(reviewFlow: Task<Void>) {
        // A successful flow is only logged, while any failed flow sends the user to the store
        // listing.
        if (reviewFlow.isSuccessful) a_2.a.p("REVIEW FLOW").i("SUCCESSFUL") else openPlayStore()
    }

    private fun isNewUser(): Boolean {
        return !inAppReviewStore.isReviewRequested() && !inAppReviewStore.isPostponed()
    }

    private fun shouldShowReview(): Boolean {
        return inAppReviewStore.isPostponed() && isTimeWindowElapsed()
    }

    private fun isTimeWindowElapsed(): Boolean {
        return with(inAppReviewStore) {
            val lastReviewShownTimeMillis = getReminderTime()
            val inAppReviewTimeWindow = remoteConfig.getLong("inAppReviewTimeWindow")
            // The window is compared with a millisecond difference, so it is read as milliseconds.
            // Because of abs, a 7-day window holds when now is at least 7 days before or after the
            // reminder time.
            abs(lastReviewShownTimeMillis - System.currentTimeMillis()) >= inAppReviewTimeWindow
        }
    }
}
