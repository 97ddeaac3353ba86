package gr.vallarel.login

import android.content.ComponentName
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.facebook.CustomTabMainActivity
import com.facebook.FacebookActivity
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.composeNodes
import gr.vallarel.ui.settings.composeTexts
import gr.vallarel.ui.settings.idleUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The login's "Sign up" with Facebook and Apple. Neither service is rebuilt here: Facebook's button hands over to
 * the Facebook SDK's own screens, which the manifest declares as the SDK's manifest does; Apple's signs in in the
 * device's browser, which the device lacks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class SocialSignUpJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    /** Opens the login, its "Sign up" tab, taps [button] and hands the login to [check]. */
    private fun signUpWith(button: String, check: (LoginActivity) -> Unit) {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        try {
            val root = controller.get().window.decorView
            for (text in listOf("Sign up", button)) {
                idleUntil { text in composeTexts(root) }
                val node = composeNodes(root).first { text in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
                generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
                shadowOf(Looper.getMainLooper()).idle()
            }
            check(controller.get())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** Facebook's SDK starts its FacebookActivity, which, started for its result, opens Facebook's login page in its custom tab. */
    @Test
    fun facebookSignUpOpensTheSdksLogin() = signUpWith("Continue with Facebook") { login ->
        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(FacebookActivity::class.java.name, app.packageManager.resolveActivity(started, 0)?.activityInfo?.name)

        val sdk = Robolectric.buildActivity(FacebookActivity::class.java, started)
        shadowOf(sdk.get()).setCallingActivity(ComponentName(login, LoginActivity::class.java))
        sdk.setup()
        try {
            val tab = shadowOf(app).nextStartedActivity
            assertEquals(CustomTabMainActivity::class.java.name, app.packageManager.resolveActivity(tab, 0)?.activityInfo?.name)
        } finally {
            sdk.pause().stop().destroy()
        }
    }

    /** Apple's sign-in needs a browser: on a device without one the login says so. */
    @Test
    fun appleSignUpWithoutABrowserSaysSo() = signUpWith("Continue with Apple") { login ->
        val root = login.window.decorView
        idleUntil { "No browser was found to complete the sign-in." in composeTexts(root) }
        assertTrue("No browser was found to complete the sign-in." in composeTexts(root))
    }
}
