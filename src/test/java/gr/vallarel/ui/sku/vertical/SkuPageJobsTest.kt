/*
 * Opens the page of product 101, waits until its section list has at least one item, and hands
 * each test the controller and the fragment. The size-guide test shows the sheet on the page's
 * child fragment manager and reads the TextViews among the laid-out rows of its systems list. The
 * colour test takes the variants from the view model and calls AppUtils.openSkuActivity for each
 * one, checking which of the calls starts an activity. The colours-sheet test gives the modal a
 * one-size list and collects its store's screen states until one is Data.
 */
package gr.vallarel.ui.sku.vertical

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.settings.SkuVariationModalState
import app.settings.SkuVariationModalStore
import app.sku.variant.VariantSelectionState
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.utils.AppUtils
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import sizeguide.SizeGuideBottomSheet
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.Sku
import variations.SkuVariationModalFragment

/** The product page's size guide and colours, on the page of product 101 from the shop's server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class SkuPageJobsTest {
    @get:Rule
    val shopServer = ShopServerRule()

    private fun onPage(test: (ActivityController<SkuVerticalActivity>, SkuVerticalFragment) -> Unit) {
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", 101L)
        val controller = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup()
        try {
            // Queries the fragment manager on every call. single throws unless exactly one
            // SkuVerticalFragment is attached.
            val skuPage = { controller.get().supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single() }
            // Until the fragment has a view with an adapter, the count falls back to 0, so the
            // wait keeps polling.
            idleUntil { (skuPage().view?.findViewById<RecyclerView>(R.id.sku_section_list)?.adapter?.itemCount ?: 0) > 0 }
            test(controller, skuPage())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /**
     * Worked through the formula: 40 / 1.5 - 1.5 = 25.17, listed as 25.2; 43 gives 27.17, listed
     * as 27.2.
     */
    @Test
    fun theSizeGuideListsTheFootLengthOfEachSize() = onPage { _, page ->
        SizeGuideBottomSheet.show(page.childFragmentManager, 101L)
        // Empty until the sheet fragment, its view and its systems list all exist. Only the
        // TextViews among the laid-out rows are kept.
        val texts = {
            page.childFragmentManager.fragments.filterIsInstance<SizeGuideBottomSheet>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.size_guide_systems)?.let { laidOut(it) }.orEmpty()
                .filterIsInstance<TextView>().map { it.text.toString() }
        }
        // The header row shows that the table has loaded before the values are checked.
        idleUntil { "Foot length (cm)" in texts() }

        // EU 40-43: size / 1.5 - 1.5 cm
        assertTrue(texts().toString(), texts().containsAll(listOf("40", "25.2", "41", "25.8", "42", "26.5", "43", "27.2")))
    }

    @Test
    fun anotherColourOpensItsPageAndTheShownOneNothing() = onPage { controller, skuPage ->
        val page = controller.get()
        @Suppress("UNCHECKED_CAST")
        val sku = (ViewModelProvider(page)[SkuViewModel::class.java] as SkuViewModel<Sku>).getSku()!!
        val colours = sku.skuPreviewVariations.single().variants
        // The order matters: the page's own product comes first and is SELECTED, and 106 is
        // AVAILABLE.
        assertEquals(listOf(101L to VariantSelectionState.SELECTED, 106L to VariantSelectionState.AVAILABLE),
            colours.map { it.id to it.state })

        AppUtils.openSkuActivity(colours[0], "Colour", page, Bundle(), skuPage.analyticsLogger)
        // Opening the selected colour starts no activity.
        assertNull(shadowOf(page).nextStartedActivity)
        AppUtils.openSkuActivity(colours[1], "Colour", page, Bundle(), skuPage.analyticsLogger)
        // If the extra were missing, the default of -1 would make this fail.
        assertEquals(106L, shadowOf(page).nextStartedActivity.getLongExtra("abstract_sku_id", -1))
    }

    /** The colours sheet asks for the colours in the page's chosen size (a one-size list): White has no 43. */
    @Test
    fun theColoursSheetKeepsTheChosenSize() = onPage { controller, skuPage ->
        @Suppress("UNCHECKED_CAST")
        val sku = (ViewModelProvider(controller.get())[SkuViewModel::class.java] as SkuViewModel<Sku>).getSku()!!
        val sheet = SkuVariationModalFragment.newInstance(sku, sku.skuPreviewVariations.single().id, listOf(Size("43")))
        // showNow adds the sheet at once, so the store can be taken from it on the next line.
        sheet.showNow(skuPage.childFragmentManager, null)
        var shown: SkuVariationModalState? = null
        // The callback stores the latest state while the sheet's lifecycle allows collection.
        // Earlier states are overwritten.
        ViewModelProvider(sheet)[SkuVariationModalStore::class.java].collectScreenStates(sheet.lifecycle) { shown = it }
        idleUntil { shown is SkuVariationModalState.Data }

        // In the page's own list at 458, the second variant is AVAILABLE. The size passed to the
        // sheet is what changes it here.
        assertEquals(listOf(VariantSelectionState.SELECTED, VariantSelectionState.UNRELATED),
            (shown as SkuVariationModalState.Data).variations.single().variants.map { it.state })
    }
}
