/*
 * Checks that PagedAdapter.updateWideCardActions marks the wide card with the given id as
 * selected, inside a page of sections already loaded into the adapter.
 */
package app.listing.sections

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paging.DataState
import paging.PagedAdapter
import vallarel.sdk.action.Refresh
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.listing.WideCard
import vallarel.sdk.domain.entities.listing.WideCardState
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionWideCards

@RunWith(RobolectricTestRunner::class)
class SectionUpdatesTest {

    /**
     * Cards differ only by id and title, and every card starts as WideCardState.DEFAULT with a
     * count of 1.
     */
    private fun card(id: Long) = WideCard(Refresh, id, null, NonBlankString("Filter $id"),
        WideCard.WideCardCount.IntCount(1), WideCardState.DEFAULT, null, null, null)

    /** A tapped top filter card shows selected; the other cards keep their state. */
    @Test
    fun aTappedWideCardIsSelected() {
        val adapter = PagedAdapter<ContentSection>()
        // One page holding a single wide-cards section with cards 1 and 2.
        adapter.addPage(DataState(listOf(ContentSectionWideCards("top", items = listOf(card(1), card(2)))), 1, true))

        // Selection goes by card id, so only card 2 may change.
        adapter.updateWideCardActions(2)

        val cards = (adapter.getAllItems().single() as ContentSectionWideCards).items
        assertEquals(listOf(WideCardState.DEFAULT, WideCardState.SELECTED), cards.map { it.state })
    }
}
