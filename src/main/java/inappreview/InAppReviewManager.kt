package inappreview

import android.app.Activity

/**
 * Callers check shouldShowPrompt first; launchReview does not recheck it.
 */
interface InAppReviewManager {
    /**
     * Checks if in app review should be performed
     *
     * @return true if InApp Review should be performed
     */
    fun shouldShowPrompt(): Boolean

    /**
     * Launches in app review flow
     *
     * @param activity Android activity for the review dialog to be visible
     */
    fun launchReview(activity: Activity)
}
