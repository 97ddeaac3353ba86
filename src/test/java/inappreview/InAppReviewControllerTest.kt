/*
 * Checks shouldShowPrompt against a map-backed RemoteConfig whose values the test edits between
 * calls, with a real InAppReviewStore and a fake review manager. The steps share one store and run
 * in order: a user never asked, a postponed user whose reminder is first 10 and then 31 days old
 * against a 30-day window, and finally the switch turned off.
 */
package inappreview

import app.ui.RemoteConfig
import com.google.android.play.core.review.testing.FakeReviewManager
import gr.vallarel.utils.CrashlyticsReporter
import inappreview.store.InAppReviewStore
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * When the order confirmation prompts for a review: to a user never asked, while the remote switch is on;
 * after "Later" only once the reminder lies the remote time window away.
 */
@RunWith(RobolectricTestRunner::class)
class InAppReviewControllerTest {

    @Test
    fun promptGoesToNewUsersAndToPostponedOnesAfterTheWindow() {
        val context = RuntimeEnvironment.getApplication()
        // Values are kept as strings; the window is 30 days in milliseconds, 2,592,000,000, which
        // getLong parses back.
        val values = mutableMapOf("showReviewPrompt" to "true", "inAppReviewTimeWindow" to TimeUnit.DAYS.toMillis(30).toString())
        val config = object : RemoteConfig {
            // A key missing from the map reads as an empty string, false or 0.
            override fun getString(key: String) = values[key].orEmpty()
            override fun getBoolean(key: String) = values[key] == "true"
            override fun getLong(key: String) = values[key]?.toLong() ?: 0L
            override fun fetch() = Unit
        }
        val store = InAppReviewStore(context)
        val controller = InAppReviewController(context, FakeReviewManager(context), store, config, CrashlyticsReporter())
        val now = System.currentTimeMillis()

        assertEquals(true, controller.shouldShowPrompt())
        store.setPostponed()
        // A reminder 10 days old lies inside the 30-day window, so no prompt.
        store.setReminderTime(now - TimeUnit.DAYS.toMillis(10))
        assertEquals(false, controller.shouldShowPrompt())
        // At 31 days the reminder lies past the window, so the prompt shows again.
        store.setReminderTime(now - TimeUnit.DAYS.toMillis(31))
        assertEquals(true, controller.shouldShowPrompt())
        // With the switch off the prompt is refused even though the window has passed.
        values["showReviewPrompt"] = "false"
        assertEquals(false, controller.shouldShowPrompt())
    }
}
