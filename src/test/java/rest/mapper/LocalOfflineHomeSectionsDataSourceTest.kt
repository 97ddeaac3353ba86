/*
 * Checks a round trip through a Room database that lives only in memory. Pickup-order sections are
 * written through the repository that DataModule builds over it, read back through
 * fetchContentSections, and then emptied by refreshContentSections. Each test instance builds its
 * own database and closes it after the test, so no stored rows reach another test.
 */
package rest.mapper

import androidx.room.Room
import app.database2.DataModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Success
import vallarel.sdk.data.local.db.SkzDatabase
import vallarel.sdk.domain.entities.section.AllContentSectionItems
import vallarel.sdk.domain.entities.section.ContentSectionOrderPickup
import vallarel.sdk.domain.entities.section.item.PickupOrderCleveron
import vallarel.sdk.router.GoToCleveronLocker

/** The home screen's offline pickup sections: what is stored comes back from the Room database. */
@RunWith(RobolectricTestRunner::class)
class LocalOfflineHomeSectionsDataSourceTest {
    /**
     * allowMainThreadQueries lets the repository's queries run on the test thread inside
     * runBlocking, where Room would otherwise refuse main-thread access.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SkzDatabase::class.java)
        .allowMainThreadQueries().build()
    private val gateway = DataModule.createRepository(db)

    @After
    fun close() = db.close()

    /**
     * Builds a Cleveron locker order in which only pointName and lockerPin vary; the 11L is the
     * value later read back as fromTime.
     */
    private fun order(pointName: String, lockerPin: String) = PickupOrderCleveron(
        GoToCleveronLocker, 11L, 22L, pointName, null, "Main street 1", "until Friday", "B7", null, false, true,
        null, "Open", "Locker", "Friday", null, null, lockerPin,
    )

    @Test
    fun storedPickupOrdersComeBackWithTheirSectionAndAreClearedOnRefresh() = runBlocking {
        val section = ContentSectionOrderPickup(
            id = "pickups",
            items = AllContentSectionItems(listOf(order("Locker A", "1234"), order("Locker B", "5678"))),
        )
        gateway.updateOrderPickupSections(listOf(section))

        // The casts need exactly one section, still of the pickup type, and single() fails the
        // test if the stored sections were duplicated or lost.
        val loaded = (gateway.fetchContentSections() as Success).value.single() as ContentSectionOrderPickup
        val orders = (loaded.items as AllContentSectionItems).items.map { it as PickupOrderCleveron }
        assertEquals("pickups", loaded.id)
        // The pairs are compared as a list, so the two orders must also come back in the order
        // they were stored.
        assertEquals(listOf("Locker A" to "1234", "Locker B" to "5678"), orders.map { it.pointName to it.lockerPin })
        assertEquals(11L, orders.first().fromTime)

        // After a refresh the fetch still succeeds but holds no sections, so the refresh clears
        // what was stored instead of failing.
        gateway.refreshContentSections()
        assertTrue((gateway.fetchContentSections() as Success).value.isEmpty())
    }
}
