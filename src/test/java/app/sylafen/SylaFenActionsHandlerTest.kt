/*
 * Tests SylaFenActionsHandler by feeding it actions and recording every screen state and side
 * effect it emits. The cart is a dynamic proxy that answers only clearCart: each call records one
 * (line, service, checked) triple per status in its AddToCartRequest and returns the next queued
 * answer, so a test queues one answer for each cart call it expects. The services fetch is a stub
 * that returns the test's chosen result for any URL. `run` subscribes both collectors before the
 * first dispatch, dispatches the actions in order with a yield after each, then cancels the
 * collectors and returns what they gathered.
 */
package app.sylafen

import api.AdditionalServicesApi
import api.CartApi
import app.api.ApiException
import app.api.EmptyObject
import app.request.AddToCartRequest
import com.bluelinelabs.logansquare.LoganSquare
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Failure
import result.Result
import result.Success
import vallarel.sdk.data.rest.response.ResponseAdditionalServices
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.sku.AdditionalServices
import vallarel.sdk.router.GoToCart

/**
 * The additional services sheet's rules. A service is checked or unchecked on the cart line only once the cart
 * keeps the change; a tap before the services loaded, a refused change or a failed fetch changes nothing shown.
 */
class SylaFenActionsHandlerTest {

    /**
     * The value is placed into the JSON as it is, so it must hold no quote or backslash; the
     * colours are the same for every text.
     */
    private fun text(value: String) = """{"text": "$value", "text_color": {"light": "#1B1D22", "dark": "#FFFFFF"}}"""

    /** Line 4's two services, as the server sends them. */
    private val services: AdditionalServices = LoganSquare.parse("""{"additional_services": {"line_item_id": 4,
        "text_title": ${text("Services")}, "text_subtitle": ${text("Choose")},
        "icon": {"light": "https://img/1.png", "dark": "https://img/1.png"},
        "footer_note": {"text_title": ${text("Per item")}, "background_color": {"light": "#F1F3F5", "dark": "#2A2D33"}},
        "services": [{"additional_service_id": 1, "text_title": ${text("Warranty")}, "text_subtitle": ${text("+19.90")}},
                     {"additional_service_id": 2, "text_title": ${text("Gift wrap")}, "text_subtitle": ${text("+2.50")}}],
        "primary_button": {"title": "Go to cart", "action": {"type": "cart"}},
        "secondary_button": {"title": "Not now", "action": {"type": "cart"}}}}""",
        ResponseAdditionalServices::class.java).additionalServices!!.toAdditionalServices()!!

    /** The line's changes that the cart was asked for (line, service, checked), and its answers in turn. */
    private val changes = mutableListOf<Triple<Long, Long, Boolean>>()
    /**
     * Answers are taken front first, one per cart call; a call made when the deque is empty makes
     * removeFirst throw NoSuchElementException inside the proxy.
     */
    private val answers = ArrayDeque<Result<EmptyObject, ApiException>>()

    /**
     * Any CartApi method other than clearCart throws, so a test fails if the handler reaches the
     * cart through another method.
     */
    private val cart = Proxy.newProxyInstance(CartApi::class.java.classLoader, arrayOf(CartApi::class.java)) { _, method, args ->
        if (method.name != "clearCart") throw UnsupportedOperationException(method.name)
        val request = args[0] as AddToCartRequest
        request.getStatuses()!!.forEach { (id, checked) -> changes += Triple(request.getLineItemId(), id, checked) }
        // The popped answer is the lambda's value, and so the cart call's result.
        answers.removeFirst()
    } as CartApi

    /**
     * `fetched` is what the stub returns, whatever URL the fetch action carries.
     */
    private fun run(fetched: Result<AdditionalServices, ApiException>, vararg actions: SylaFenAction) = runBlocking {
        val handler = SylaFenActionsHandler(object : AdditionalServicesApi {
            override suspend fun getAdditionalServices(url: WebUrl) = fetched
        }, cart)
        val states = mutableListOf<SylaFenScreenState>()
        val effects = mutableListOf<SylaFenEvent>()
        // UNDISPATCHED runs each collector until it first suspends, so both are already collecting
        // when the first action is dispatched.
        val collectors = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect { states += it } },
            launch(start = CoroutineStart.UNDISPATCHED) { handler.sideEffects.collect { effects += it } },
        )
        // The yield gives the other coroutines on runBlocking's single thread a turn before the
        // next action.
        actions.forEach { handler.dispatch(it); yield() }
        // runBlocking waits for its child coroutines, so the collectors are cancelled before the
        // results are returned.
        collectors.forEach { it.cancel() }
        states to effects
    }

    /**
     * Throws ClassCastException for any state other than LoadedScreenState, such as LoadingEffect;
     * otherwise it gives each service's id paired with its checked flag.
     */
    private fun checked(state: SylaFenScreenState) =
        (state as LoadedScreenState).servicesState.servicesUiItem.map { it.id to it.isChecked }

    @Test
    fun aServiceIsCheckedOnlyOnceTheCartKeepsIt() {
        // Queued in the order of the two cart calls expected: the check is accepted, the uncheck
        // is refused.
        answers += listOf(Success(EmptyObject), Failure(ApiException.noResults()))
        val fetch = FetchServicesAction(WebUrl.parseOrNull("https://shop/api/skus/401/additional_services")!!)
        // Trace: the check comes before the fetch, so it reaches no cart call. The fetch loads
        // both services unchecked. The second check gets Success, so service 1 is shown checked.
        // The uncheck gets the Failure, so service 1 stays checked.
        val (states, effects) = run(Success(services), SetServiceCheckedAction(1, 4), fetch,
            SetServiceCheckedAction(1, 4), SetServiceUncheckedAction(1, 4))

        // The tap before the services loaded asked the cart nothing; the refused uncheck leaves the service checked.
        assertEquals(listOf(Triple(4L, 1L, true), Triple(4L, 1L, false)), changes)
        assertEquals(LoadingEffect, states[0])
        assertEquals(listOf(1L to false, 2L to false), checked(states[1]))
        assertEquals(listOf(1L to true, 2L to false), checked(states.last()))
        // Three states: loading, loaded and checked. The early tap and the refused uncheck add
        // none.
        assertEquals(3, states.size)
        assertEquals(ServiceCheckedEffect, effects[0])
        // Exactly one effect follows the first, and it is an ErrorEffect. It is matched by class
        // because it carries the exception.
        assertEquals(listOf(ErrorEffect::class), effects.drop(1).map { it::class })
    }

    @Test
    fun aFailedFetchShowsTheErrorAndNoServices() {
        // The same exception instance is both the fetch's result and the expected effect's
        // content.
        val error = ApiException.noResults()
        val (states, effects) = run(Failure(error), FetchServicesAction(WebUrl.parseOrNull("https://shop/api/skus/9/additional_services")!!))

        // A failed fetch leaves only the loading state, with no loaded state after it.
        assertEquals(listOf(LoadingEffect), states)
        assertEquals(listOf(ErrorEffect(error)), effects)
    }

    @Test
    fun thePrimaryButtonHandsItsActionOnAndCloses() {
        // Nothing is fetched here, and no answer is queued, so any cart call would throw.
        val (_, effects) = run(Success(services), ServicesLoadedAction(GoToCart()))

        // The button's action comes back inside ShowErrorEffect, followed by the close. Both are
        // compared by equality with a new GoToCart.
        assertEquals(listOf(ShowErrorEffect(GoToCart()), CloseBottomSheetEffect), effects)
    }
}
