package gr.vallarel.ui.shop

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gr.vallarel.common.router.ShopRouter
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.ShopServerRule
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vallarel.sdk.router.GoToShop

/**
 * D9: a shop's route (a link to its page) opens the shop's page (ShopActivity, through the app's component), which shows
 * the shop and its reviews from the shop's server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class ShopPageJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Test
    fun theShopsRouteShowsTheShopAndItsReviews() {
        val intent = ShopRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToShop(1))
        val controller = Robolectric.buildActivity(ShopActivity::class.java, intent).setup()
        try {
            val texts = {
                controller.get().findViewById<RecyclerView>(android.R.id.list)?.let { laidOut(it) }.orEmpty()
                    .filterIsInstance<TextView>().map { it.text.toString() }
            }
            idleUntil { "The parcel came three days late." in texts() }
            assertTrue(texts().toString(), texts().containsAll(listOf("Harbour Sports", "Fast delivery and well packed.")))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
