/*
 * Both events run the same load, so a refresh and a change of terms behave alike. The load may
 * emit an interim Refreshing state and then always emits one final state: Loaded,
 * HiddenCartOverview or EmptyCartOverview. The terms travel to CartApi as request extra params,
 * and the answer is mapped into a CartOverviewState for the widget.
 */
package cartoverview

import api.CartApi
import app.request.BaseRequest
import model.CartOverviewState
import mvi.Emitter
import mvi.Reducer
import mvi.ReducerRegistry
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.cart.CartOverviewData
import vallarel.sdk.domain.entities.cart.CartOverviewTerm
import widget.Loaded
import widget.Refreshing
import widget.WidgetState

/**
 * Loads the cart overview for the listing's terms. While a new one loads, the last overview stays
 * shown, dimmed; a cart without an overview for the terms hides the widget.
 */
class CartOverviewReducer(private val cartDataSource: CartApi) : Reducer<WidgetState, CartOverviewEvent, Any>() {

    override fun ReducerRegistry<CartOverviewEvent, WidgetState, Any>.configure() {
        on<SetCartTerms> { event, state, emitter -> load(event.terms, state, emitter) }
        on<RefreshCartTerms> { event, state, emitter -> load(event.terms, state, emitter) }
    }

    private suspend fun load(terms: List<CartOverviewTerm>, state: WidgetState?, emitter: Emitter<WidgetState, Any>) {
        // Only a Loaded state has an overview to keep. From Empty, Hidden or Refreshing, nothing
        // interim is emitted, so the next state is the result itself.
        if (state is Loaded) emitter.emitScreenState(Refreshing(state.state.copy(isLoading = true)))
        // associate keeps the last value for a repeated key: terms ("a", 1) then ("a", 2) send a=2
        // only.
        val request = BaseRequest.BaseBuilder.newBuilder()
            .extraParams(terms.associate { it.key to it.value })
            .build()
        // A Success whose value is not CartOverviewData hides the widget. A Failure emits
        // EmptyCartOverview, which also replaces the dimmed Refreshing state, so no stale overview
        // is left on screen.
        when (val result = cartDataSource.getCartOverview(request)) {
            is Success -> emitter.emitScreenState(
                (result.value as? CartOverviewData)?.let { Loaded(it.toState()) } ?: HiddenCartOverview
            )
            is Failure -> emitter.emitScreenState(EmptyCartOverview)
        }
    }

    /**
     * Titles are unwrapped to their value or null, and the subtitle's text colour is what the
     * state calls its accent colours.
     */
    private fun CartOverviewData.toState() = CartOverviewState(
        title = title?.value,
        subtitle = subtitle?.value,
        icon = image,
        progress = progress,
        progressColors = progressColors,
        blockColors = blockColors,
        accentColors = subtitleTextColor,
        action = action,
    )
}
