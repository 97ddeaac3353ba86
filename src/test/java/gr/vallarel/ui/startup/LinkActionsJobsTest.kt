package gr.vallarel.ui.startup

import android.content.Intent
import android.net.Uri
import android.os.Looper
import gr.vallarel.common.router.DeferredActionActivity
import gr.vallarel.ui.cart.CartActivity
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.composeTexts
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.signIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * A link that the app's start asks the server to map. A link that the server cannot map leaves the app for the
 * browser, which the app's own link filter does not take back; a deferred action runs its request, then navigates or
 * shows the request's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class LinkActionsJobsTest {
    @get:Rule
    val shopServer = ShopServerRule()

    /** The intent that the app's start (StartupActivity, as the link catcher hands it the link) starts for [link]. */
    private fun started(link: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(StartupActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, StartupActivity::class.java)).setup()
        try {
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            return shadowOf(app).nextStartedActivity
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /**
     * Runs the screen of the deferred action that [intent] starts until [done] holds on its views; tells whether it did.
     * [beforeShown] runs after the screen is made and before it is shown (its first composition).
     */
    private fun deferred(intent: Intent, beforeShown: () -> Unit = {}, done: (android.view.View) -> Boolean): Boolean {
        val controller = Robolectric.buildActivity(DeferredActionActivity::class.java, intent).create()
        try {
            beforeShown()
            controller.start().postCreate(null).resume().visible()
            idleUntil { done(controller.get().window.decorView) }
            return done(controller.get().window.decorView)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    @Test
    fun aLinkThatTheServerCannotMapOpensTheBrowserAndNotTheApp() {
        val link = "https://www.shop.example/c/10/video"
        val intent = started(link)

        assertEquals(Uri.parse(link), intent.data)
        assertEquals(listOf("GET /api/action 404"), shopServer.server.takeCalls().filter { it.startsWith("GET /api/action") })
        // a device resolves the intent by its selector: the browser, where the app's link filter took the link back
        val app = RuntimeEnvironment.getApplication()
        assertNull(app.packageManager.resolveActivity(intent.selector ?: intent, 0))
    }

    /** The link catcher hands the app's start the app that opened the link, in the form the start reads it. */
    @Test
    fun theLinkCatcherPassesOnTheLinksReferrer() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/s/101"))
            .setClass(app, DeepLinkCatcherActivity::class.java)
            .putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.example.mail"))
        val controller = Robolectric.buildActivity(DeepLinkCatcherActivity::class.java, link).create()
        try {
            val forwarded = shadowOf(app).nextStartedActivity
            assertEquals(StartupActivity::class.java.name, forwarded.component!!.className)
            assertEquals("android-app://com.example.mail", forwarded.getStringExtra(Intent.EXTRA_REFERRER))
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun aDeferredActionRunsItsRequestThenOpensWhatItAnswers() {
        signIn("maria@vallarel.test", "maria-pass")
        val intent = started("https://www.shop.example/coupons/WELCOME10")
        assertEquals(DeferredActionActivity::class.java.name, intent.component!!.className)

        val app = RuntimeEnvironment.getApplication()
        assertTrue(deferred(intent) { shadowOf(app).peekNextStartedActivity() != null })

        assertEquals(CartActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(shopServer.server.takeCalls().any { it.startsWith("POST /api/ecommerce/checkout/coupons/redeem 200") })
    }

    @Test
    fun aDeferredActionWhoseRequestIsRefusedShowsTheServersError() {
        signIn("maria@vallarel.test", "maria-pass")
        val intent = started("https://www.shop.example/coupons/NOSUCHCODE")

        // the stand-in answers at once, as a device without a network fails at once: the refusal comes back before
        // the screen's first composition
        val calls = mutableListOf<String>()
        val answered = {
            idleUntil { calls.addAll(shopServer.server.takeCalls()); "POST /api/ecommerce/checkout/coupons/redeem 422" in calls }
            val delivered = System.currentTimeMillis() + 500
            idleUntil { System.currentTimeMillis() > delivered }
        }
        assertTrue(deferred(intent, answered) { "This coupon code is not valid." in composeTexts(it) })
        assertTrue("POST /api/ecommerce/checkout/coupons/redeem 422" in calls)
    }
}
