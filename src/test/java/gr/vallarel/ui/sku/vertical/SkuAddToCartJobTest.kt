package gr.vallarel.ui.sku.vertical

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.addtocart.handlers.ContactLensesNavigator
import app.bottomsheet.StackBottomSheetFragment
import app.bottomsheet.StackBottomSheetViewModel
import app.input.ProductType
import app.request.AddToCartRequest
import com.niobiumlabs.android.apps.vallarel.R
import factory.FragmentFactory
import gr.vallarel.addtocart.mvi.BuyTogetherSource
import gr.vallarel.ui.mediabrowser.MediaBrowserActivity
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.await
import gr.vallarel.ui.settings.composeNodes
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.settings.signIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import result.Success
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.sku.AddToCartParams

/**
 * The product page of the Aero Runner sneakers (101), signed in as maria: an add through the size sheet and the
 * gallery, tapped as a user does, on the shop's server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class SkuAddToCartJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    private fun onPage(test: (ActivityController<SkuVerticalActivity>, SkuVerticalFragment) -> Unit) {
        signIn("maria@vallarel.test", "maria-pass")
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", 101L)
        val controller = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup()
        page = controller.get()
        try {
            val page = controller.get().supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single()
            idleUntil { (page.view?.findViewById<RecyclerView>(R.id.sku_section_list)?.adapter?.itemCount ?: 0) > 0 }
            test(controller, page)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** The activity under test: only its window and its dialogs' count (an earlier test's may still be listed). */
    private var page: android.app.Activity? = null

    private fun windows() = WindowManagerGlobal.getInstance().let { global ->
        global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { root ->
            root.isShown && (root === page?.window?.decorView ||
                generateSequence(root.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === page })
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The topmost shown Compose node with [text] (the sheet's over the page's; the page's rows are Compose views in a list that Compose hosts), or null. */
    private fun node(text: String) = windows().flatMap(::views).filterIsInstance<ViewRootForTest>().flatMap { composeNodes(it as View) }
        .lastOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** The topmost shown view or Compose node with [text], or null. */
    private fun shown(text: String): Any? =
        windows().flatMap(::views).lastOrNull { it.isShown && (it as? TextView)?.text?.toString() == text } ?: node(text)

    /** A tap on what shows [text], as the start command's. */
    private fun tap(text: String) {
        when (val target = checkNotNull(shown(text)) { "nothing shows \"$text\"" }) {
            is View -> generateSequence(target) { it.parent as? View }.first { it.isClickable }.performClick()
            else -> generateSequence(target as SemanticsNode) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        }
    }

    /** A second of the device's time, in which the stand-in's answers reach the app (they come on other threads). */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    private fun sheetShown() = windows().any { it.findViewById<View>(R.id.sku_sizes_header_title) != null }

    /** The page's "Add to cart" opens the size sheet. */
    private fun openSizeSheet(page: SkuVerticalFragment) {
        // the page's "Add to cart" shows once it is scrolled down, as the start command's "scroll down"
        val list = page.requireView().findViewById<RecyclerView>(R.id.sku_section_list)!!
        idleUntil { list.adapter!!.itemCount > 5 }
        if (shown("Add to cart") == null) list.scrollBy(0, list.height * 4 / 5)
        idleUntil { shown("Add to cart") != null }
        tap("Add to cart")
    }

    /** The page's "Add to cart" opens the size sheet; [size] is chosen and the sheet's "Add to cart" tapped. */
    private fun addToCart(page: SkuVerticalFragment, size: String) {
        openSizeSheet(page)
        idleUntil { node(size) != null }
        settle() // the sheet's sizes come from the shop (cart_details): a pick before its answer is overwritten
        tap(size)
        settle()
        windows().asReversed().firstNotNullOf { it.findViewById<View>(R.id.sku_cart_action) as? Button }.performClick()
        idleUntil { !sheetShown() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The quantity of each line in maria's cart (the stand-in takes an add of a product with sizes only with a size). */
    private fun cartLines(page: SkuVerticalFragment) =
        (await { page.cartDataSourceProvider.get().getCartPrice(AddToCartRequest()) } as Success).value.cart.proposals
            .flatMap { it.getLineItems() }.map { it.quantity.current }

    @Test
    fun oneAddOfAChosenSizeSendsOneAddAndPutsOneLineInTheCart() = onPage { _, page ->
        shopServer.server.takeCalls()
        addToCart(page, "42")
        val calls = mutableListOf<String>()
        idleUntil { calls.addAll(shopServer.server.takeCalls()); calls.any { "check_for_sku" in it } }

        assertEquals(listOf("POST /api/ecommerce/cart/add/101 200"), calls.filter { "cart/add" in it })
        assertEquals(listOf(1), cartLines(page))
    }

    @Test
    fun theSizeSheetOpensAgainAfterItClosedAndASecondAddGoesThrough() = onPage { _, page ->
        addToCart(page, "42")
        addToCart(page, "43")

        // a line of each size
        assertEquals(listOf(1, 1), cartLines(page))
    }

    @Test
    fun aSizeSheetCancelledByATapOutsideIsReportedClosedOnce() = onPage { controller, page ->
        openSizeSheet(page)
        idleUntil { sheetShown() }
        val closings = mutableListOf<StackBottomSheetViewModel.SheetDismissEvent>()
        ViewModelProvider(controller.get())[StackBottomSheetViewModel::class.java].dismissEvents().observeForever { closings += it }
        (page.childFragmentManager.findFragmentByTag("sku.sizes.add.to.cart") as StackBottomSheetFragment).requireDialog().cancel()
        idleUntil { !sheetShown() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(1, closings.size)
    }

    @Test
    fun aPageRecreatedFromItsSavedStateStillAddsToTheCart() = onPage { controller, _ ->
        controller.recreate()
        page = controller.get()
        val recreated = controller.get().supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single()
        idleUntil { (recreated.view?.findViewById<RecyclerView>(R.id.sku_section_list)?.adapter?.itemCount ?: 0) > 0 }
        addToCart(recreated, "42")

        assertEquals(listOf(1), cartLines(recreated))
    }

    @Test
    fun aContactLensesSheetMadeAgainFromItsSavedStateKeepsItsPrescription() = onPage { controller, sku ->
        val group = AssortmentsGroup(emptyList(), "Your prescription", ProductType.CONTACT_LENSES)
        ContactLensesNavigator(sku.childFragmentManager, FragmentFactory(sku))
            .openContactLenses(BuyTogetherSource(AddToCartParams(emptyList())), group)
        idleUntil { sheetShown() }
        settle()
        controller.recreate()
        page = controller.get()
        idleUntil { sheetShown() }
        settle()

        val title = windows().firstNotNullOf { it.findViewById<TextView>(R.id.sku_sizes_header_title) }
        assertEquals("Your prescription", title.text.toString())
    }

    @Test
    fun theGalleryShowsTheSecondPictureOfATappedThumbnail() = onPage { controller, page ->
        val preview = laidOut(page.requireView().findViewById<RecyclerView>(R.id.sku_section_list)!!).first { it.id == R.id.media_item_preview_image }
        generateSequence(preview) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        ShadowChoreographer.setPaused(true) // frames come as the clock moves: the gallery's spinner cannot hold an idle
        val gallery = Robolectric.buildActivity(MediaBrowserActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup()
        try {
            val counter = gallery.get().findViewById<TextView>(R.id.media_browser_page_counter)!!
            idleUntil { counter.text.isNotEmpty() }
            assertEquals("1 / 2", counter.text.toString())

            laidOut(gallery.get().findViewById<RecyclerView>(R.id.media_browser_thumb_gallery)!!).filter { it.id == R.id.thumbView }[1].performClick()
            idleUntil { counter.text == "2 / 2" }
            assertEquals("2 / 2", counter.text.toString())
        } finally {
            gallery.pause().stop().destroy()
            ShadowChoreographer.setPaused(false)
        }
    }
}
