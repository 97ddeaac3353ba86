package gr.vallarel.ui.minimusupportedversion

import android.content.Intent
import android.os.Looper
import gr.vallarel.ui.region.RegionActivity
import gr.vallarel.ui.settings.UserSettingsActivityTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import gr.vallarel.ui.settings.startShopServer

/**
 * A shop whose API has moved past the app's refuses its calls with the app version that it needs; the first
 * screen that asks the shop (the region screen) hands the error to the app's error handler, which opens the
 * forced-update screen with the shop's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class ForcedUpdateTest {

    @Test
    fun aShopPastTheAppsApiOpensTheUpdateScreen() {
        System.setProperty("shop.api", "3.5:760")
        val server = startShopServer()
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(RegionActivity::class.java).setup()
        try {
            var started: Intent? = null
            val deadline = System.currentTimeMillis() + 10_000
            while (started == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
                started = shadowOf(context).nextStartedActivity
            }

            assertEquals("gr.vallarel.action.SHOW_MINIMUM_SUPPORT_VIEW", started?.action)
            assertEquals("This version of the app is no longer supported. Please update the app.",
                started?.getStringExtra("minimum_support_message"))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            server.stop()
            System.clearProperty("shop.api")
        }
    }
}
