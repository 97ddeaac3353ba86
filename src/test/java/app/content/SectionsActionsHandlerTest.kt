/*
 * Drives SectionsActionsHandler through dispatch and checks the screen states and side effects it
 * emits for loads, filter reloads, page changes and compare taps. The handler gets real listing
 * mappers and state builders. Its repository always returns one parsed two-product page, and its
 * comparison catalog is a fake over the in-memory map compared. run builds a fresh handler on each
 * call, collects both output flows, builds each action from the latest Content, and returns
 * everything collected. compared belongs to the test instance, so within one test it carries over
 * between run calls.
 */
package app.content

import api.SkuCatalogApi
import api.StagingServerApi
import app.api.EmptyObject
import app.api.SdkConfig
import app.api.StringTransformer
import app.listing.sections.FiltersButtonMapper
import app.listing.sections.ListingGridConfig
import app.listing.sections.ListingHeaderMapper
import app.listing.sections.ListingSectionHeaderProvider
import app.listing.sections.ListingSectionTransformer
import app.listing.sections.ListingSkuSplitter
import app.listing.sections.ListingStateBuilder
import app.listing.sections.ListingStateFactory
import app.listing.sections.TopBarChangeTracker
import app.screen.base.RefreshEvents
import com.bluelinelabs.logansquare.LoganSquare
import gr.vallarel.ui.listing.StaticListingHeader
import gr.vallarel.widgets.topbar.SearchQueryState
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.datasource.SkusResponseMapper
import result.Success
import sections.repository.SectionFeature
import sections.repository.SectionRepository
import vallarel.sdk.data.rest.model.ListingStateMapper
import vallarel.sdk.data.rest.response.ResponseSkus
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.section.ContentSectionComparison
import vallarel.sdk.domain.entities.sku.Sku

/** The listing's reducers (SectionsFragment's view model): filters, page changes and the tiles' compare control. */
@RunWith(RobolectricTestRunner::class)
class SectionsActionsHandlerTest {

    /**
     * Builds a java.lang.reflect.Proxy for interface T that answers every call through answer,
     * passing the method's name and its arguments. A call with no arguments gets an empty array
     * instead of null, so answer can index args without a null check.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: arrayOf())
        } as T

    /**
     * Any call throws UnsupportedOperationException carrying the called method's name, so an
     * unexpected dependency fails the test by name.
     */
    private inline fun <reified T> unused(): T = proxy { name, _ -> throw UnsupportedOperationException(name) }

    /** The comparison store: the products kept, by id. */
    private val compared = LinkedHashMap<Long, Sku>()
    /**
     * Answers by method name over compared. Tracking stores the product under its baseObjectId.
     * "fetchSkuById" removes the entry whose id is the string argument read as a Long. The
     * category listing returns the kept products of that category. Both mutating calls answer
     * Success(EmptyObject), and any other method throws.
     */
    private val comparison: SkuCatalogApi = proxy { name, args ->
        when (name) {
            "isSkuTracked" -> args[0] in compared
            "trackSku" -> (args[0] as Sku).let { compared[it.baseObjectId] = it; Success(EmptyObject) }
            "fetchSkuById" -> compared.remove((args[0] as String).toLong()).let { Success(EmptyObject) }
            "listSkusByCategory" -> compared.values.filter { it.categoryId == args[0] }
            else -> throw UnsupportedOperationException(name)
        }
    }

    /** One page of the Sneakers listing (category 10), read by the app's own mappers. */
    private val page = SkusResponseMapper(ListingStateMapper()).map(LoganSquare.parse("""
        {"categories": [{"id": 10, "name": "Sneakers"}],
         "sections": [
           {"id": "listing_title", "type": "listing_title", "title": {"text": "Sneakers"}},
           {"id": "listing_skus", "type": "listing_skus",
            "sku_card_layout": {"styles": {"narrow_screen": "tile", "wide_screen": "tile"}, "elements": {"comparable": true}},
            "items": [{"attributes": {"sku": {"id": 101, "name": "Aero Runner sneakers", "display_name": "Aero Runner sneakers",
                                               "category_id": 10, "price_min": 59.9, "formatted_price_min": "59.90 €"}}},
                      {"attributes": {"sku": {"id": 102, "name": "Trail Grip sneakers", "display_name": "Trail Grip sneakers",
                                               "category_id": 10, "price_min": 74.5, "formatted_price_min": "74.50 €"}}}]}],
         "meta": {"pagination": {"page": 1, "per": 24, "total_pages": 1, "total_results": 2}}}
    """.trimIndent(), ResponseSkus::class.java))

    /**
     * Every loadSection answers the same page whatever Load it gets, so an initial load and a
     * filter reload carry identical data and differ only in loading type.
     */
    private val repository = object : SectionRepository {
        override suspend fun loadSection(load: Load, cache: ListingStateBuilder) = Success(page)
        override fun getSupportedFeatures() = setOf(SectionFeature.SUPPORT_FILTERS)
    }

    /**
     * The same comparison fake goes to the section header provider and to the handler itself, so
     * the header's counter and the tracking calls read one store. The settings proxy answers
     * "test" to every call and the staging-server proxy answers null.
     */
    private fun handler(): SectionsActionsHandler {
        val transformer = ListingSectionTransformer(ListingSectionHeaderProvider(comparison),
            ListingGridConfig(RuntimeEnvironment.getApplication()), ListingSkuSplitter())
        val settings: StringTransformer = proxy { _, _ -> "test" }
        val stagingServers: StagingServerApi = proxy { _, _ -> null }
        return SectionsActionsHandler(unused(), TopBarChangeTracker(SearchQueryState()), unused(), unused(),
            SdkConfig(RuntimeEnvironment.getApplication(), settings, stagingServers),
            ListingStateFactory(transformer, FiltersButtonMapper(), ListingHeaderMapper()), transformer, ListingStateBuilder(),
            repository, unused(), unused(), comparison, RefreshEvents())
    }

    private fun run(vararg actions: (Content?) -> SectionsAction): Pair<List<SectionsScreenState>, List<SectionsEffect>> = runBlocking {
        val handler = handler()
        val states = mutableListOf<SectionsScreenState>()
        val effects = mutableListOf<SectionsEffect>()
        // Starting the collectors UNDISPATCHED subscribes them before the first dispatch, so no
        // early emission is missed.
        val collectors = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect { states += it } },
            launch(start = CoroutineStart.UNDISPATCHED) { handler.sideEffects.collect { effects += it } },
        )
        // Each action is built from the latest Content collected so far, or null before the first.
        // yield after each dispatch lets the collectors take the emissions before the next action
        // is built.
        actions.forEach { handler.dispatch(it(states.lastOrNull { state -> state is Content } as? Content)); yield() }
        // runBlocking waits for all its child coroutines, so the collectors are cancelled to let
        // it return.
        collectors.forEach { it.cancel() }
        states to effects
    }

    @Test
    fun aListingReloadedWithFiltersIsNotShownAgainWhenItsPageBecomesActive() {
        // The third action passes the reloaded Content's data back as the active page, so only the
        // two loads may produce Content.
        val (states, _) = run(
            { Load(categoryId = 10, headerConfiguration = StaticListingHeader) },
            { Load(categoryId = 10, filtersSnapshot = FiltersSnapshot(), headerConfiguration = StaticListingHeader) },
            { ActivePageChanged(it!!.data) },
        )
        // the list reports its page from inside its layout: a state emitted then makes the screen rebuild that list
        assertEquals(listOf(LoadingType.INITIAL, LoadingType.UPDATE_FILTERS), states.filterIsInstance<Content>().map { it.loadedType })
    }

    @Test
    fun aTileCompareControlPutsItsProductIntoTheComparisonAndTakesItOutAgain() {
        val aero = Sku(baseObjectId = 101, name = "Aero Runner sneakers", categoryId = 10)
        // The load gives the listing its comparison section. compared starts empty, so this tap
        // adds the product.
        val (states, effects) = run({ Load(categoryId = 10, headerConfiguration = StaticListingHeader) }, { UpdateComparison(10, aero) })
        assertEquals(listOf(101L), compared.keys.toList())
        val counter = (states.last() as Content).data.items.filterIsInstance<ContentSectionComparison>().single().counter
        assertEquals(1, counter)
        // HideAnchorNavigation effects are filtered out, so the check fixes only the counter
        // update, the added-product snackbar and their order.
        assertEquals(listOf(CounterUpdated(1), ShowComparisonSnackBar(isSkuAdded = true)), effects.filter { it !is HideAnchorNavigation })

        // A fresh handler, but compared still holds 101, so the same tap now takes the product
        // out.
        run({ Load(categoryId = 10, headerConfiguration = StaticListingHeader) }, { UpdateComparison(10, aero) })
        assertEquals(emptyList<Long>(), compared.keys.toList())
    }

    @Test
    fun aComparisonChangedElsewhereIsCountedAgainWithoutASnackbar() {
        // The store already holds both listed products before any handler exists.
        compared[101] = Sku(baseObjectId = 101, name = "Aero Runner sneakers", categoryId = 10)
        compared[102] = Sku(baseObjectId = 102, name = "Trail Grip sneakers", categoryId = 10)
        // the compare screen (or the bar's Remove) takes a product out: the listing hears of it with no product named
        val (states, effects) = run({ Load(categoryId = 10, headerConfiguration = StaticListingHeader) },
            { compared.remove(101); UpdateComparison(10) })
        assertEquals(listOf(102L), compared.keys.toList())
        assertEquals(1, (states.last() as Content).data.items.filterIsInstance<ContentSectionComparison>().single().counter)
        // With no product named there is no snackbar, only the recount of the one product left.
        assertEquals(listOf(CounterUpdated(1)), effects.filter { it !is HideAnchorNavigation })
    }
}
