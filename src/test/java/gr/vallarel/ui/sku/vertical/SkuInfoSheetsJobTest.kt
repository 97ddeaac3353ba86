/*
 * Opens the page of product 403 without signing in and waits until the view model's sku has a buy
 * box. Each test then gets the fragment and a lookup from a button title to that button's enabled
 * action. The test sends the action to the presenter and checks one of two things: the texts
 * gathered from every window's Compose tree, or whether a PlusBundleExplanationsFragment was added
 * to the page's child fragment manager. In the finally block the activity is torn down and the
 * main looper idled.
 */
package gr.vallarel.ui.sku.vertical

import android.content.Intent
import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.lifecycle.ViewModelProvider
import gr.vallarel.ui.cart.PlusBundleExplanationsFragment
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.composeTexts
import gr.vallarel.ui.settings.idleUntil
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
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.sku.Sku

/**
 * The info sheets of the page of product 403 (Northline Electronics, an official reseller; Plus explanations),
 * opened by the buy box's buttons from the shop's server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class SkuInfoSheetsJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    /** The page's fragment and the action of its buy box's button of that title. */
    private fun onPage(test: (SkuVerticalFragment, (String) -> Action) -> Unit) {
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", 403L)
        val controller = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup()
        try {
            // Each call reads the view model again, so the wait below sees the buy box once it
            // loads.
            @Suppress("UNCHECKED_CAST")
            val sku = { (ViewModelProvider(controller.get())[SkuViewModel::class.java] as SkuViewModel<Sku>).getSku() }
            idleUntil { sku()?.buyBox != null }
            // Reads the current buy box on every call. It throws if not exactly one button has the
            // title, or if that button is not Enabled.
            val button = { title: String ->
                (sku()!!.buyBox!!.ctasBox.ctas.single { it.text.value == title }.state as ThemedButtonState.Enabled).action
            }
            // The fragment is looked up only after the buy box is ready. single fails unless the
            // activity hosts exactly one SkuVerticalFragment.
            test(controller.get().supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single(), button)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** The texts of every window shown: the page and the sheets over it. */
    private fun shownTexts(): List<String> {
        // No window is filtered out, so the texts of any root view still registered count too.
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.flatMap { composeTexts(it) }
    }

    /**
     * Returns null until the sheet's fragment has been added.
     */
    private fun plusSheet(page: SkuVerticalFragment) =
        page.childFragmentManager.fragments.filterIsInstance<PlusBundleExplanationsFragment>().firstOrNull()

    @Test
    fun theOfficialResellerSheetShowsTheServersText() = onPage { page, button ->
        page.presenter.dispatchAction(button("Official reseller"))
        // The wait is for a line of the sheet's body, so the sheet's content has loaded before the
        // title and the other texts are checked.
        idleUntil { "Repairs through the brand's service network" in shownTexts() }

        // The message is the full list of texts, so a failure shows what the sheet held.
        assertTrue(shownTexts().toString(), shownTexts().containsAll(listOf("Official reseller",
            "Northline Electronics sells its brands as their official reseller.", "The maker's two-year warranty")))
    }

    @Test
    fun thePlusButtonOpensTheProductsPlusExplanations() = onPage { page, button ->
        page.presenter.dispatchAction(button("Vallarel Plus"))
        idleUntil { plusSheet(page) != null }

        assertTrue(plusSheet(page) != null)
    }
}
