/*
 * Drives UserEcommerceOrdersActionsHandler with a NotificationApi whose fetchNotificationCount
 * answers from a queue and records each request's parameters. The run helper collects screen
 * states and side effects, dispatches the actions one at a time with a yield after each, and then
 * cancels the collectors. The tests check the cursor_id and search_term sent, the states emitted,
 * the error side effects and how many requests were made.
 */
package app.config2

import android.os.Parcel
import api.NotificationApi
import app.api.ApiException
import app.home.sections.SectionsExtras
import app.home.sections.SectionsWithExtras
import app.request.SectionsRequest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Failure
import result.Result
import result.Success
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.listing.ListingKeywords
import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSearchField

/** An orders tab's rules (the orders list that an order's page is opened from): paging, failures and search. */
@RunWith(RobolectricTestRunner::class)
class UserEcommerceOrdersActionsHandlerTest {

    /** An order's card, as the tab's sections hold it. */
    private data class Card(override val id: String) : ContentSection {
        /**
         * The Parcelable members write nothing; the cards are only compared by id.
         */
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    private val url = WebUrl.parse("https://www.shop.example/api/orders/tabs/all")!!
    private val searchField = ContentSectionSearchField("orders_search", null, null, null)
    private val newer = Card("order_VL-0902")
    private val older = Card("order_VL-0901")

    /** The answers the tab gets, in turn (none left fails the test), and the parameters of each request it made. */
    private val answers = ArrayDeque<Result<SectionsWithExtras, ApiException>>()
    private val requests = mutableListOf<Map<String, Any>>()
    /**
     * A call to fetchNotifications throws, so using it in these flows surfaces in the test.
     */
    private val api = object : NotificationApi {
        override suspend fun fetchNotificationCount(useCase: SectionsRequest) =
            answers.removeFirst().also { requests += useCase.buildParams() }

        override suspend fun fetchNotifications(useCase: SectionsRequest) = throw UnsupportedOperationException()
    }

    /**
     * The last Pagination argument is true only when nextCursor is above 0, so a page built
     * without a cursor is the last one.
     */
    private fun page(vararg sections: ContentSection, nextCursor: Int = 0) = Success(SectionsWithExtras(sections.toList(),
        SectionsExtras(Pagination(2, 2, 1, 1, nextCursor, nextCursor > 0), terms = ListingKeywords(emptyList()))))

    /**
     * A network-coded failure reused for every offline answer.
     */
    private val offline = Failure(ApiException("offline", ApiException.ErrorCode.NETWORK, null))

    private fun run(vararg actions: UserEcommerceOrdersAction): Pair<List<SectionsState>, List<Any>> = runBlocking {
        val handler = UserEcommerceOrdersActionsHandler(api)
        val states = mutableListOf<SectionsState>()
        val effects = mutableListOf<Any>()
        val collectors = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect { states += it } },
            launch(start = CoroutineStart.UNDISPATCHED) { handler.sideEffects.collect { effects += it } },
        )
        // Each yield gives the handler and the collectors a turn on the runBlocking thread before
        // the next action.
        actions.forEach { handler.dispatch(it); yield() }
        collectors.forEach { it.cancel() }
        states to effects
    }

    @Test
    fun aNextPageIsAskedByItsCursorAndAppendedAndTheLastPageAsksForNoMore() {
        // The first page holds the search field and the newer order with cursor 7; the second
        // holds the older order and has no cursor.
        answers += listOf(page(searchField, newer, nextCursor = 7), page(older))
        val (states, _) = run(
            UserEcommerceOrdersAction.ScreenOpenedAction(url),
            UserEcommerceOrdersAction.ScrolledToEndAction(url),
            UserEcommerceOrdersAction.ScrolledToEndAction(url),
        )
        // The first request has no cursor and the second asks for 7; the third scroll sends
        // nothing.
        assertEquals(listOf(null, 7), requests.map { it["cursor_id"] })
        assertEquals(SectionsState.ShowingSectionsState(listOf(searchField, newer, older), loadingMore = false), states.last())
    }

    @Test
    fun aFailedLoadOffersRetryOnlyWhenNothingIsShownAndAFailedPageKeepsTheOrdersShown() {
        // The first load fails, the retry gets a page with cursor 7, and the next page fails.
        answers += listOf(offline, page(newer, nextCursor = 7), offline)
        val (states, effects) = run(
            UserEcommerceOrdersAction.ScreenOpenedAction(url),
            UserEcommerceOrdersAction.RetryClickedAction(url),
            UserEcommerceOrdersAction.ScrolledToEndAction(url),
            UserEcommerceOrdersAction.RetryClickedAction(url), // not offered while orders show: no request
        )
        val shown = { loadingMore: Boolean -> SectionsState.ShowingSectionsState(listOf(newer), loadingMore) }
        // Loading, then retry with nothing shown; loading again, the order shown, loading more on
        // scroll, then the order kept after the failed page.
        assertEquals(listOf(SectionsState.LoadingOrdersState, SectionsState.RetryState, SectionsState.LoadingOrdersState,
            shown(false), shown(true), shown(false)), states)
        // Both failures emit an error side effect, whether or not orders are shown.
        assertEquals(listOf(ApiErrorSideEffect(offline.error), ApiErrorSideEffect(offline.error)), effects)
        // Four actions but three requests: the last retry sends none.
        assertEquals(3, requests.size)
    }

    @Test
    fun aSearchSendsItsTrimmedTermKeepsItOnRetryAndIsNotRepeatedOnceAnswered() {
        answers += listOf(page(searchField, newer, older), offline, page(searchField, older))
        val (states, _) = run(
            UserEcommerceOrdersAction.ScreenOpenedAction(url),
            UserEcommerceOrdersAction.SearchedAction("  VL-0901 ", url),
            UserEcommerceOrdersAction.RetryClickedAction(url),
            UserEcommerceOrdersAction.SearchedAction("VL-0901", url),
        )
        // The term goes out trimmed and again on retry; the identical final search makes no
        // request.
        assertEquals(listOf(null, "VL-0901", "VL-0901"), requests.map { it["search_term"] })
        // while a search loads, the search field stays alone on the screen
        assertEquals(SectionsState.ShowingSectionsState(listOf(searchField), loadingMore = true), states[2])
        // The search ends with the field and the one matching order.
        assertEquals(SectionsState.ShowingSectionsState(listOf(searchField, older), loadingMore = false), states.last())
    }
}
