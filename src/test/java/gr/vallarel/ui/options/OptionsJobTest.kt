/*
 * Opens the options picker for one topic term, waits for it to fetch its options, then drives its
 * view model directly instead of tapping views. A submit with nothing selected must leave the
 * activity open; selecting index 0 and submitting again must finish it with RESULT_OK and the
 * message in its result. The main looper is idled between actions so each state change settles
 * before the next one.
 */
package gr.vallarel.ui.options

import android.app.Activity
import android.os.Looper
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import gr.vallarel.common.router.OptionsRouter
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.options.mvi.OptionsAction
import ui.options.mvi.OptionsViewModel
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.router.GoToOptions

/**
 * The server's show_options route opens the options picker (OptionsActivity, through the app's component), which
 * loads the options of its terms from the shop's server stand-in; submitting without a choice does nothing, a chosen
 * option's action is sent and the picker closes with the server's message for its caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class OptionsJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun aChosenOptionIsSentAndClosesThePickerWithTheServersMessage() {
        // A single term with key topic and value shop.
        val terms = listOf(Term(NonBlankString("topic"), NonBlankString("shop")))
        val intent = OptionsRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToOptions(terms))
        val controller = Robolectric.buildActivity(OptionsActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            // ViewModelProvider on the same activity returns the instance the screen holds, so
            // actions handled here reach the screen.
            val viewModel = ViewModelProvider(activity)[OptionsViewModel::class.java]
            val calls = mutableListOf<String>()
            // Calls are collected across polls and the wait ends once the options GET shows up, so
            // the options are loaded before any submit.
            idleUntil { calls += shopServer.server.takeCalls(); calls.any { it.startsWith("GET /api/options") } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // CurrentOptions is the submit; with nothing selected the activity must still be
            // running afterwards.
            viewModel.handle(OptionsAction.CurrentOptions)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertFalse("submitted without a choice", activity.isFinishing)
            // Selects the first loaded option; the CurrentOptions that follows submits it.
            viewModel.handle(OptionsAction.OptionSelected(0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            viewModel.handle(OptionsAction.CurrentOptions)
            // Finishing is how the picker signals a sent choice, so the result can be read only
            // after this.
            idleUntil { activity.isFinishing }
            val result = shadowOf(activity)
            assertEquals(Activity.RESULT_OK, result.resultCode)
            // The message comes back as a NonBlankString parcel under OptionsActivity.MESSAGE.
            val message = BundleCompat.getParcelable(result.resultIntent.extras!!, OptionsActivity.MESSAGE, NonBlankString::class.java)
            assertEquals("Harbour Sports is your shop now.", message?.value)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
