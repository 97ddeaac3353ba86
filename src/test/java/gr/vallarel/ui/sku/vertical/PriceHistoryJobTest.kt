package gr.vallarel.ui.sku.vertical

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.signIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import skus.SkuPriceHistoryFragment

/**
 * The product page's price history: its link opens the chart of the product's lowest prices, from the shop's
 * server stand-in; and its price alert, set in the dialog of the page's actions sheet and kept on the favourite.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class PriceHistoryJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    private fun onPage(productId: Long, test: (SkuVerticalActivity, SkuVerticalFragment) -> Unit) {
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", productId)
        val controller = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup()
        try {
            // the page's Compose content adds the fragment as it is first laid out
            val skuPage = { controller.get().supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().firstOrNull() }
            idleUntil { (skuPage()?.view?.findViewById<RecyclerView>(R.id.sku_section_list)?.adapter?.itemCount ?: 0) > 0 }
            test(controller.get(), skuPage()!!)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            ShadowChoreographer.setPaused(false)
        }
    }

    @Test
    fun thePriceHistoryLinkShowsTheLowestPricesOfEachDay() = onPage(101L) { _, page ->
        val link = laidOut(page.requireView().findViewById<RecyclerView>(R.id.sku_section_list)!!)
            .single { (it as? TextView)?.text?.toString() == "Price history" }
        ShadowChoreographer.setPaused(true) // frames come as the clock moves: the history's spinner cannot hold an idle
        generateSequence(link) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val history = { page.childFragmentManager.fragments.filterIsInstance<SkuPriceHistoryFragment>().firstOrNull()?.view }
        idleUntil { history()?.findViewById<TextView>(R.id.chart)?.text?.isNotEmpty() == true }

        val texts = listOf(R.id.chart, R.id.starting_date_label, R.id.now_date_label)
            .map { history()!!.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf("Lowest prices: 79.90 64.90 54.90 59.90", "2026-09-01", "2026-12-05"), texts)
    }

    /** The page's actions sheet (the top "more" icon), its "Price alert" row, and the alert's dialog that it opens. */
    private fun openPriceAlert(activity: SkuVerticalActivity, page: SkuVerticalFragment): View {
        ShadowChoreographer.setPaused(true) // frames come as the clock moves: the sheet's animation cannot hold an idle
        laidOut(page.requireView().findViewById<RecyclerView>(R.id.sku_section_list)!!)
            .first { it.id == R.id.more_options_icon }.performClick()
        val sheet = { page.childFragmentManager.fragments.filterIsInstance<SkuActionsBottomSheet>().firstOrNull()?.view }
        idleUntil { sheet() != null }
        laidOut(sheet()!!.findViewById<RecyclerView>(R.id.sku_actions_list)!!).first {
            it.id == R.id.sku_action_container && it.findViewById<TextView>(R.id.sku_action_title)?.text?.toString() == "Price alert"
        }.performClick()
        val dialog = { (activity.supportFragmentManager.findFragmentByTag("fragment_price_alert") as? DialogFragment)?.view }
        idleUntil { dialog() != null }
        return dialog()!!
    }

    private fun View.alertSwitch() = findViewById<CompoundButton>(R.id.price_alert_switch)!!

    /** Saves the dialog: the favourites' calls that the app sent then (none within 3 s: none). */
    private fun View.save(): List<String> {
        shopServer.server.takeCalls()
        findViewById<View>(R.id.dialog_save)!!.performClick()
        val calls = ArrayList<String>()
        val until = System.currentTimeMillis() + 3000
        idleUntil {
            calls += shopServer.server.takeCalls().filter { "/api/favorites/" in it }
            calls.isNotEmpty() || System.currentTimeMillis() > until
        }
        return calls
    }

    @Test
    fun aPriceAlertSavedInItsDialogIsKeptOnTheFavourite() {
        signIn("maria@vallarel.test", "maria-pass")
        onPage(101L) { activity, page ->
            val dialog = openPriceAlert(activity, page)
            dialog.alertSwitch().performClick()
            assertEquals(listOf("POST /api/favorites/ 200"), dialog.save())
        }
        onPage(101L) { activity, page ->
            val dialog = openPriceAlert(activity, page)
            assertTrue(dialog.alertSwitch().isChecked)
            assertEquals("56.90 €", dialog.findViewById<TextView>(R.id.price_alert_value_text)!!.text.toString())
        }
    }

    /** The dialog sends nothing saved with its switch off and no alert, nor an alert saved unchanged; switched off, an alert is cleared. */
    @Test
    fun theAlertDialogSendsOnlyAChange() {
        signIn("maria@vallarel.test", "maria-pass")
        onPage(301L) { activity, page ->
            assertEquals(emptyList<String>(), openPriceAlert(activity, page).save())
            val dialog = openPriceAlert(activity, page)
            dialog.alertSwitch().performClick()
            assertEquals(listOf("POST /api/favorites/ 200"), dialog.save())
        }
        onPage(301L) { activity, page ->
            assertEquals(emptyList<String>(), openPriceAlert(activity, page).save())
            val dialog = openPriceAlert(activity, page)
            dialog.alertSwitch().performClick()
            assertEquals(listOf("PUT /api/favorites/1 200"), dialog.save())
        }
        onPage(301L) { activity, page -> assertFalse(openPriceAlert(activity, page).alertSwitch().isChecked) }
    }
}
