/*
 * Checks that filters applied to a listing's state are sent with the sections request. The check
 * uses a NotificationApi proxy that records the first argument of each call.
 */
package sections.repository

import api.NotificationApi
import app.content.Load
import app.listing.sections.ListingStateBuilder
import app.request.SectionsRequest
import gr.vallarel.ui.listing.StaticListingHeader
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import vallarel.sdk.domain.entities.filters.AppliedFilter
import vallarel.sdk.domain.entities.filters.FiltersSnapshot

class ListingSectionRepositoryTest {

    @Test
    fun everySelectedFilterReachesTheRequest() {
        val requests = mutableListOf<SectionsRequest>()
        // Every method records its first argument as a SectionsRequest and returns null; the test
        // reads only the request, not any answer.
        val api = Proxy.newProxyInstance(NotificationApi::class.java.classLoader, arrayOf(NotificationApi::class.java)) { _, _, args ->
            requests += args[0] as SectionsRequest
            null
        } as NotificationApi
        val filters = FiltersSnapshot(listOf(AppliedFilter(11, "Red"), AppliedFilter(12, "Blue")))

        runBlocking {
            ListingSectionRepository(api).loadSection(Load(headerConfiguration = StaticListingHeader), ListingStateBuilder().withFilters(filters))
        }

        // Both filter ids are joined with a comma in the order given, under the filter_ids[] key:
        // 11 and 12 become "11,12".
        assertEquals("11,12", requests.single().extraParams["filter_ids[]"])
    }
}
