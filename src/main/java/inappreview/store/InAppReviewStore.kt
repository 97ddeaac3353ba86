/*
 * Persists three review-prompt values in a private preferences file named in_app_review: a
 * requested flag and a postponed flag, which this class only ever sets to true, and a reminder
 * time in milliseconds. Each setter writes through apply(), so the new value is readable at once
 * while the disk write happens in the background.
 */
package inappreview.store

import android.content.Context

/**
 * Keeps the in-app review prompt state (requested, postponed, reminder time) in the app's shared
 * preferences, so it survives restarts.
 */
class InAppReviewStore(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun isReviewRequested(): Boolean = preferences.getBoolean(KEY_REVIEW_REQUESTED, false)

    fun setReviewRequested() {
        preferences.edit().putBoolean(KEY_REVIEW_REQUESTED, true).apply()
    }

    fun isPostponed(): Boolean = preferences.getBoolean(KEY_POSTPONED, false)

    fun setPostponed() {
        preferences.edit().putBoolean(KEY_POSTPONED, true).apply()
    }

    /**
     * Gives 0 while no reminder time has been stored.
     */
    fun getReminderTime(): Long = preferences.getLong(KEY_REMINDER_TIME, 0L)

    fun setReminderTime(timeMillis: Long) {
        preferences.edit().putLong(KEY_REMINDER_TIME, timeMillis).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "in_app_review"
        const val KEY_REVIEW_REQUESTED = "review_requested"
        const val KEY_POSTPONED = "review_postponed"
        const val KEY_REMINDER_TIME = "review_reminder_time"
    }
}
