package gr.vallarel.ui.sku.prices

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemListAdapter
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.map.MapActivity
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.sku.blp.BlpSettingsActivity
import gr.vallarel.ui.sku.prices.presentation.ProductBoxListItem
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity
import gr.vallarel.ui.sku.vertical.SkuVerticalFragment
import gr.vallarel.ui.sku.vertical.SkuViewModel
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import vallarel.sdk.action.OpenProducts
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.map.Location
import vallarel.sdk.domain.entities.personalization.PaymentMethod
import vallarel.sdk.domain.entities.personalization.Personalization
import vallarel.sdk.domain.entities.sku.Sku

/**
 * The buy box of a product that two shops sell opens the shops' offers (ProductCardsActivity, through the app's
 * component), cheapest first, from the shop's server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class ProductCardsJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    private fun close(controller: ActivityController<*>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** The offers page of the Daypack (301), opened from its buy box's "Compare 2 shops" as the product page does. */
    private fun openOffers(): ActivityController<ProductCardsActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", 301L)
        val page = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup()
        val offersIntent = try {
            @Suppress("UNCHECKED_CAST")
            val sku = { (ViewModelProvider(page.get())[SkuViewModel::class.java] as SkuViewModel<Sku>).getSku() }
            idleUntil { sku()?.buyBox != null }
            val compare = sku()!!.buyBox!!.ctasBox.ctas.single { it.text.value == "Compare 2 shops" }
            val action = (compare.state as ThemedButtonState.Enabled).action as OpenProducts
            page.get().supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single()
                .navigateLoopback(action.loopbackUrlParams)
            shadowOf(page.get()).nextStartedActivity
        } finally {
            close(page)
        }

        return Robolectric.buildActivity(ProductCardsActivity::class.java, offersIntent).setup()
    }

    private fun lists(view: View): List<RecyclerView> = ((view as? ViewGroup)?.let { group ->
        (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList()) +
        listOfNotNull(view as? RecyclerView)

    /** The offers that an activity's lists show, in order. */
    private fun boxes(activity: Activity) = lists(activity.window.decorView)
        .flatMap { (it.adapter as? ItemListAdapter<*>)?.items.orEmpty() }
        .filterIsInstance<ProductBoxListItem>().map { it.productBox }

    @Test
    fun theBuyBoxOpensTwoShopsOffersCheapestFirst() {
        val offers = openOffers()
        try {
            idleUntil { boxes(offers.get()).isNotEmpty() }
            // Northline Electronics' offer (311) is cheaper than the product's own shop's (301)
            assertEquals(listOf(311L to 47.5, 301L to 49.0), boxes(offers.get()).map { it.id to it.priceBox.price.value })
        } finally {
            close(offers)
        }
    }

    /**
     * Ranked by final price, the offers page shows the shopper's personalisation (Greece, Credit card: Harbour
     * Sports' free shipping first); its payment method opens BlpSettingsActivity, whose choice (Cash on delivery, which
     * Harbour Sports charges more for) is saved with the server and the offers reload ranked by it.
     */
    @Test
    fun aChosenPaymentMethodIsSavedAndTheOffersAreRankedByIt() {
        val offers = openOffers()
        try {
            val page = offers.get()
            idleUntil { boxes(page).isNotEmpty() }
            page.findViewById<View>(R.id.sku_blp_header_sort_switch)!!.performClick()
            // the personalisation's row shows once the offers come back ranked by final price
            idleUntil { boxes(page).isNotEmpty() && page.findViewById<View>(R.id.sku_blp_sort_options_container)?.isShown == true }
            assertEquals("Credit card", page.findViewById<TextView>(R.id.sku_blp_header_payment_method_text)!!.text)
            assertEquals("Greece", page.findViewById<TextView>(R.id.sku_blp_header_location_text)!!.text)
            assertEquals(listOf(301L, 311L), boxes(page).map { it.id })

            page.findViewById<View>(R.id.sku_blp_header_payment_method_container)!!.performClick()
            val request = shadowOf(page).nextStartedActivityForResult
            val settings = Robolectric.buildActivity(BlpSettingsActivity::class.java, request.intent).setup()
            try {
                val rows = { lists(settings.get().window.decorView).flatMap { list -> (0 until list.childCount).map(list::getChildAt) } }
                idleUntil { rows().size == 2 }
                rows().single { it.findViewById<TextView>(R.id.blp_setting_text)?.text == "Cash on delivery" }
                    .findViewById<View>(R.id.blp_setting_radio)!!.performClick()
                settings.get().findViewById<View>(R.id.blp_settings_apply_btn)!!.performClick()
                idleUntil { settings.get().isFinishing }
                val result = shadowOf(settings.get())
                assertEquals(Activity.RESULT_OK, result.resultCode)
                shadowOf(page).receiveResult(request.intent, result.resultCode, result.resultIntent)
            } finally {
                close(settings)
            }
            idleUntil { boxes(page).isNotEmpty() && page.findViewById<TextView>(R.id.sku_blp_header_payment_method_text)?.text == "Cash on delivery" }
            // with cash on delivery Northline Electronics' offer costs less in all
            assertEquals(listOf(311L, 301L), boxes(page).map { it.id })
        } finally {
            close(offers)
        }
    }

    /** The offers' filters screen shows the shopper's location among its groups once it has laid the payment method aside. */
    @Test
    fun theFiltersScreenKeepsTheShoppersLocation() {
        val personalization = Personalization(Location(label = "Greece"), PaymentMethod(hashMapOf("credit_card" to "Credit card")))
        val intent = BlpSettingsActivity.createFiltersIntent(RuntimeEnvironment.getApplication(), personalization, null)
        val settings = Robolectric.buildActivity(BlpSettingsActivity::class.java, intent).setup()
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            val groups = BlpSettingsActivity.getFiltersViewModel(settings.get()).getFilterGroups().value.orEmpty()
            assertTrue(groups.toString(), groups.any { it.isFilterType106() })
        } finally {
            close(settings)
        }
    }

    /** The offers page ranked by final price, and the location list that its personalisation's location opens. */
    private fun openLocations(page: Activity): Pair<Intent, ActivityController<BlpSettingsActivity>> {
        idleUntil { boxes(page).isNotEmpty() }
        page.findViewById<View>(R.id.sku_blp_header_sort_switch)!!.performClick()
        idleUntil { boxes(page).isNotEmpty() && page.findViewById<View>(R.id.sku_blp_sort_options_container)?.isShown == true }
        page.findViewById<View>(R.id.sku_blp_header_location_container)!!.performClick()
        val request = shadowOf(page).nextStartedActivityForResult.intent
        return request to Robolectric.buildActivity(BlpSettingsActivity::class.java, request).setup()
    }

    /** The map screen that the location list opens on the shopper's one location (Greece, the region screen's). */
    private fun openMap(settings: Activity): Pair<Intent, ActivityController<MapActivity>> {
        idleUntil { shadowOf(settings).peekNextStartedActivityForResult() != null }
        val request = shadowOf(settings).nextStartedActivityForResult.intent
        return request to Robolectric.buildActivity(MapActivity::class.java, request).setup()
    }

    /**
     * The personalisation's location opens the map screen; its country list holds the stand-in's two countries,
     * Cyprus is chosen (no address field: that is the default country's alone) and saved (PUT personalization), and the
     * offers reload ranked with Cyprus' shipping (Northline Electronics' 5.00 € against Harbour Sports' 9.00 €).
     */
    @Test
    fun aCountryChosenOnTheMapIsSavedAndTheOffersAreRankedByIt() {
        val offers = openOffers()
        try {
            val page = offers.get()
            val (settingsRequest, settings) = openLocations(page)
            try {
                val (mapRequest, map) = openMap(settings.get())
                try {
                    val screen = map.get()
                    screen.findViewById<View>(R.id.map_add_location_country_container)!!.performClick()
                    val dialog = { screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull() }
                    idleUntil { dialog()?.dialog != null }
                    val rows = laidOut(dialog()!!.requireDialog().findViewById<RecyclerView>(R.id.single_check_recycler)!!).filterIsInstance<TextView>()
                    assertEquals(listOf("Greece", "Cyprus"), rows.map { it.text.toString() })
                    rows.single { it.text == "Cyprus" }.performClick()
                    dialog()!!.requireDialog().findViewById<View>(R.id.single_check_button_report)!!.performClick()
                    idleUntil { screen.findViewById<TextView>(R.id.map_add_location_country)?.text == "Cyprus" }
                    assertEquals(View.GONE, screen.findViewById<View>(R.id.map_add_location_edit_container)!!.visibility)
                    screen.findViewById<View>(R.id.map_add_location_button)!!.performClick()
                    val result = shadowOf(screen)
                    assertEquals(Activity.RESULT_OK, result.resultCode)
                    shadowOf(settings.get()).receiveResult(mapRequest, result.resultCode, result.resultIntent)
                } finally {
                    close(map)
                }
                idleUntil { settings.get().isFinishing }
                val result = shadowOf(settings.get())
                shadowOf(page).receiveResult(settingsRequest, result.resultCode, result.resultIntent)
            } finally {
                close(settings)
            }
            idleUntil { boxes(page).isNotEmpty() && page.findViewById<TextView>(R.id.sku_blp_header_location_text)?.text == "Cyprus" }
            assertEquals(listOf(311L, 301L), boxes(page).map { it.id })
        } finally {
            close(offers)
        }
    }

    /** Leaving the map without saving a location closes the location list too and hands the offers page nothing. */
    @Test
    fun theMapLeftWithoutALocationClosesTheLocationListWithNoChoice() {
        val offers = openOffers()
        try {
            val (_, settings) = openLocations(offers.get())
            try {
                val (mapRequest, map) = openMap(settings.get())
                try {
                    @Suppress("DEPRECATION")
                    map.get().onBackPressed()
                    shadowOf(settings.get()).receiveResult(mapRequest, Activity.RESULT_CANCELED, null)
                } finally {
                    close(map)
                }
                idleUntil { settings.get().isFinishing }
                assertTrue(settings.get().isFinishing)
                assertEquals(Activity.RESULT_CANCELED, shadowOf(settings.get()).resultCode)
            } finally {
                close(settings)
            }
        } finally {
            close(offers)
        }
    }
}
