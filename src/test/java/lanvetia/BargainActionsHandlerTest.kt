/*
 * Feeds BargainActionsHandler a bargain with a 40 to 60 range, then submits three offers it must
 * refuse and one it must send. The test checks the last state's error after each refusal, the
 * prices that reach the fake API, and the effects. Only createSavedSearch is wired; the other
 * methods throw if called.
 */
package lanvetia

import api.SavedSearchApi
import app.api.ApiException
import app.bargain.model.BargainError
import app.request.OfferRequest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result
import result.Success
import vallarel.sdk.data.rest.model.RestBargainInfo
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * An offer to a private seller is checked against the range the server gives (min_offer to max_offer) before
 * it is sent; one inside it is sent and closes the sheet with the server's message.
 */
class BargainActionsHandlerTest {

    /**
     * Prices of the offers the fake API received, in order.
     */
    private val sent = mutableListOf<Float>()

    private val c2c = object : SavedSearchApi {
        // Builds the request to read its price, records it, and answers with the text the success
        // effect must carry.
        override suspend fun createSavedSearch(userCase: OfferRequest): Result<NonBlankString, ApiException> =
            Success(NonBlankString("sent")).also { sent += userCase.build().price }
        override suspend fun addSavedSearch(terms: List<vallarel.sdk.domain.entities.common.Term>, notificationsEnabled: Boolean) = error("unused")
        override suspend fun getSavedSearchLink(userCase: vallarel.sdk.data.rest.model.LanveTiaRequest) = error("unused")
        override suspend fun setSavedSearchNotifications(id: Long, enabled: Boolean) = error("unused")
        override suspend fun deleteSavedSearch(id: Long) = error("unused")
        override suspend fun getSavedSearches() = error("unused")
    }

    @Test
    fun anOfferOutsideTheSellersRangeIsRefusedAndOneInsideIsSent() = runBlocking {
        val handler = BargainActionsHandler(c2c)
        val states = mutableListOf<BargainScreenState>()
        val effects = mutableListOf<BargainEffect>()
        val collectors = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect { states += it } },
            launch(start = CoroutineStart.UNDISPATCHED) { handler.sideEffects.collect { effects += it } },
        )
        // The last two numbers give the range: 30 is below 40 (TooLow), 61 is above 60 (TooHigh),
        // and "4o" does not parse as a number (Invalid). The !! fails the test if the conversion
        // yields null.
        val info = RestBargainInfo("310", "Make an offer", null, 40f, 60f).toBargainInfo()!!
        handler.dispatch(BargainAction.ScreenOpened(info, NonBlankString("€")))
        val errors = listOf("30", "61", "4o").map { offer ->
            handler.dispatch(BargainAction.OfferSubmitted(NonBlankString("310"), offer, null))
            (states.last() as BargainScreenState.ShowingContent).error
        }
        handler.dispatch(BargainAction.OfferSubmitted(NonBlankString("310"), "45", "Still available?"))
        yield()
        collectors.forEach { it.cancel() }

        assertEquals(listOf(BargainError.TooLow, BargainError.TooHigh, BargainError.Invalid), errors)
        assertEquals(listOf(45f), sent)
        assertEquals(listOf(BargainEffect.ShowSuccessMessage(NonBlankString("sent")), BargainEffect.CloseAfterSubmit), effects)
    }
}
