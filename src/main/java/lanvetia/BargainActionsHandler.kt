/*
 * Turns bargain screen actions into new screen states and one-off effects. Opening the screen
 * shows the item, clearing errors drops a shown error, and submitting checks the typed price
 * against the item's bounds before sending it through the data source. Each handler receives the
 * action, the current state and an emitter. Handlers return early on an action of the wrong type,
 * and the submit and clear handlers also return early on any state other than ShowingContent. A
 * valid submit emits a loading state before the call, then either success effects or an error
 * state.
 */
package lanvetia

import api.SavedSearchApi
import app.domain.util.orNullIfBlank
import app.request.OfferRequest
import app.bargain.model.BargainError.Rejected as ApiMessage
import app.bargain.model.BargainError.Invalid as InvalidPrice
import app.bargain.model.BargainError.TooHigh as PriceTooHigh
import app.bargain.model.BargainError.TooLow as PriceTooLow
import app.bargain.model.toBargainItem
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success
import lanvetia.BargainAction.ErrorsCleared
import lanvetia.BargainAction.ScreenOpened
import lanvetia.BargainAction.OfferSubmitted
import lanvetia.BargainEffect.CloseAfterSubmit
import lanvetia.BargainEffect.ShowSuccessMessage
import lanvetia.BargainScreenState.ShowingContent

class BargainActionsHandler(
    private val dataSource: SavedSearchApi,
) : ActionsHandler<BargainAction, BargainScreenState, BargainEffect>() {

    // Maps each action type to the handler that processes it.
    override fun ReducerRegistry<BargainAction, BargainScreenState, BargainEffect>.configure() {
        // Every handler takes the base BargainAction, so each one checks the concrete action type
        // again itself.
        on<ScreenOpened>(::render)
        on<ErrorsCleared>(::handleErrorsCleared)
        on<OfferSubmitted>(::handleOfferSubmitted)
    }

    private suspend fun render(
        action: BargainAction,
        currentScreenState: BargainScreenState,
        emitter: Emitter<BargainScreenState, BargainEffect>,
    ) = with(action) with@{
        // The currency symbol is applied to the item only here; later states copy this item
        // unchanged.
        if (this !is ScreenOpened) return@with

        emitter emitScreenState ShowingContent(
            item = bargainInfo.toBargainItem(currencySymbol),
        )
    }

    private suspend fun handleErrorsCleared(
        action: BargainAction,
        currentScreenState: BargainScreenState,
        emitter: Emitter<BargainScreenState, BargainEffect>,
    ) = with(currentScreenState) {
        if (this !is ShowingContent) return@with
        // With no error shown, nothing is emitted, so repeated clears do not push identical
        // states.
        if (error == null) return@with
        // Rebuilding from the item alone also resets loading to its default of false.
        emitter emitScreenState ShowingContent(item = this.item)
    }

    private suspend fun handleOfferSubmitted(
        action: BargainAction,
        currentScreenState: BargainScreenState,
        emitter: Emitter<BargainScreenState, BargainEffect>,
    ) = with(action) with@{
        if (this !is OfferSubmitted) return@with
        // An offer sent before any content is shown is dropped, as there are no bounds to check it
        // against.
        if (currentScreenState !is ShowingContent) return@with

        val item = currentScreenState.item
        // A null, empty or non-numeric input fails here and shows InvalidPrice without calling the
        // API; a decimal comma, as the offer field lets through, is read as a dot.
        val price = offerText?.replace(',', '.')?.toFloatOrNull()
            ?: run {
                emitter emitScreenState ShowingContent(
                    item = item,
                    error = InvalidPrice,
                )
                return@with
            }

        // Both bounds are inclusive: with minPrice 10 and maxPrice 50, offers of 10 and 50 pass,
        // while 9.99 gives PriceTooLow and 50.01 gives PriceTooHigh.
        if (price < item.minPrice) {
            emitter emitScreenState ShowingContent(
                item = item,
                error = PriceTooLow,
            )
            return@with
        }

        if (price > item.maxPrice) {
            emitter emitScreenState ShowingContent(
                item = item,
                error = PriceTooHigh,
            )
            return@with
        }

        // No later state clears this loading flag on success; the screen is instead closed through
        // CloseAfterSubmit.
        emitter emitScreenState ShowingContent(
            item = item,
            loading = true,
        )

        when (
            val response = dataSource.createSavedSearch(OfferRequest(
                itemId = itemId.value,
                price = price,
                note = offerMessage.orNullIfBlank()?.value,
            ))
        ) {
            is Success -> {
                // The success message is optional, and CloseAfterSubmit is emitted after it either
                // way.
                response.value?.let { message ->
                    emitter emitSideEffect ShowSuccessMessage(
                        message = message,
                    )
                }
                emitter emitSideEffect CloseAfterSubmit
            }
            is Failure -> {
                // On failure the item is kept and the loading flag drops back to false, so the
                // user can edit the offer and submit again.
                emitter emitScreenState ShowingContent(
                    item = item,
                    error = ApiMessage(response.error.message),
                )
            }
        }
    }
}
