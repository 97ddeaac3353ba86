package gr.vallarel.ui.account

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.UserReviewsRouter
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.signIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import vallarel.sdk.router.GoToUserReviews

/**
 * G10: the signed-in user's reviews (their router's screen, injected by the app's component) list the products the
 * user reviewed; a delete, confirmed, removes the review on the server and the list loads again without it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class UserReviewsJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    @Before
    fun signIn() = signIn("maria@vallarel.test", "maria-pass")

    @Test
    fun myReviewsListAndDeleteOne() {
        val intent = UserReviewsRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToUserReviews)
        val controller = Robolectric.buildActivity(UserReviewsActivity::class.java, intent).setup()
        try {
            val list = {
                controller.get().supportFragmentManager.fragments.filterIsInstance<UserReviewsFragment>()
                    .firstOrNull()?.view?.findViewById<RecyclerView>(android.R.id.list)
            }
            val titles = {
                list()?.let { laidOut(it) }.orEmpty().filter { it.id == R.id.review_cell_sku_title }
                    .map { (it as TextView).text.toString() }
            }
            idleUntil { titles().size == 3 }
            assertEquals(listOf("Aero Runner sneakers", "Laptop Commuter backpack", "Studio Pro headphones"), titles())

            shopServer.server.takeCalls()
            laidOut(list()!!).first { it.id == R.id.own_review_cell_delete }.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { titles().size == 2 }
            assertEquals(listOf("Laptop Commuter backpack", "Studio Pro headphones"), titles())
            assertEquals(listOf("DELETE /api/skus/101/reviews/10101 200"),
                shopServer.server.takeCalls().filter { it.startsWith("DELETE") })
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
