/*
 * Handles payment screen actions by registering one handler per action type, then turning
 * data-source results into screen states and one-off effects. A load replaces the state with
 * LoadedState or EmptyState. Updates and async calls run only on a loaded screen: they mark it
 * loading, run the request, and then clear the flag. Google Pay takes two actions: a checkout
 * request caches its request and launches the payment sheet, and a later tokenized result sends
 * that cached request with the token as its body.
 */
package payment.mvi

import api.ActionApi
import api.RequestApi2
import app.api.ApiException
import app.sections.StructuredSections
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import gr.vallarel.payment.ApiRequestHolder
import gr.vallarel.payment.TokenizationParams
import gr.vallarel.payment.loadPaymentData2
import vallarel.sdk.action.Action
import result.Failure
import result.Success
import com.google.android.gms.wallet.PaymentsClient
import paymentmvi.AsyncActionRequest
import paymentmvi.DispatchEffect
import paymentmvi.EmptyState
import paymentmvi.ErrorEffect
import paymentmvi.GooglePayCheckoutRequest
import paymentmvi.LaunchEffect
import paymentmvi.LoadPayment
import paymentmvi.LoadedState
import paymentmvi.PaymentAction
import paymentmvi.PaymentEffect
import paymentmvi.PaymentState
import paymentmvi.TokenizedPayment
import paymentmvi.UpdateContentRequest

/**
 * googlePayCache is the only state shared between handlers; initGooglePay writes it and
 * completeGooglePayment reads it.
 */
class PaymentActionsHandler(
    private val asyncActionDatasource: ActionApi,
    private val structuredSectionsDataSource: RequestApi2,
    private val paymentsClient: PaymentsClient,
    private val googlePayCache: ApiRequestHolder
) : ActionsHandler<PaymentAction, PaymentState, PaymentEffect>() {

    override fun ReducerRegistry<PaymentAction, PaymentState, PaymentEffect>.configure() {
        // LoadPayment ignores the current state, so it works from EmptyState as well as for
        // reloading an already loaded screen.
        on<LoadPayment> { action, _, emitter -> load(action, emitter) }
        on<UpdateContentRequest> { action, state, emitter ->
            update(action, state, emitter)
        }
        on<AsyncActionRequest> { action, state, emitter ->
            asyncAction(action, state, emitter)
        }
        on<TokenizedPayment> { action, state, emitter ->
            completeGooglePayment(action, state, emitter)
        }
        on<GooglePayCheckoutRequest> { action, _, emitter ->
            initGooglePay(action, emitter)
        }
    }

    private suspend fun load(action: LoadPayment, emitter: Emitter<PaymentState, PaymentEffect>) {
        when (val result = structuredSectionsDataSource.executeRequest(action.request)) {
            is Success -> emitPaymentSections(emitter, result.value)
            is Failure -> emitErrorAndShowEmptyState(emitter, result.error)
        }
    }

    private suspend fun update(
        action: UpdateContentRequest,
        state: PaymentState,
        emitter: Emitter<PaymentState, PaymentEffect>
    ) {
        // Any state other than LoadedState, such as EmptyState after a failed load, ends the
        // handler with no request and no emission.
        val loadedState = state as? LoadedState ?: return
        emitLoading(emitter, loadedState)
        when (val result = structuredSectionsDataSource.executeRequest(action.request)) {
            is Success -> {
                // The freshly emitted sections state replaces the loading state.
                emitPaymentSections(emitter, result.value)
                return
            }
            is Failure -> emitter.emitSideEffect(ErrorEffect(result.error))
        }
        // Reached only on failure, so the previous sections stay on screen and only the loading
        // flag is cleared.
        emitter.emitScreenState(loadedState.copy(isLoading = false))
    }

    private suspend fun asyncAction(
        action: AsyncActionRequest,
        state: PaymentState,
        emitter: Emitter<PaymentState, PaymentEffect>
    ) {
        val loadedState = state as? LoadedState ?: return
        emitLoading(emitter, loadedState)
        // Unlike update, a success here does not replace the sections; the returned action is
        // dispatched as an effect, and the same sections are re-emitted below with isLoading
        // false.
        when (val result = asyncActionDatasource.executeRequest(action.request)) {
            is Success -> emitter.emitSideEffect(DispatchEffect(result.value))
            is Failure -> emitter.emitSideEffect(ErrorEffect(result.error))
        }
        emitter.emitScreenState(loadedState.copy(isLoading = false))
    }

    private suspend fun completeGooglePayment(
        action: TokenizedPayment,
        state: PaymentState,
        emitter: Emitter<PaymentState, PaymentEffect>
    ) {
        val loadedState = state as? LoadedState ?: return
        // A cached request exists only after a GooglePayCheckoutRequest action ran initGooglePay; without it the
        // token has nowhere to go, so the screen backs out with a generic error and no loading
        // state is shown.
        val request = googlePayCache.get() ?: return emitter.emitSideEffect(
            ErrorEffect(ApiException.genericError())
        )
        // The body is built before emitLoading, so the loading state is emitted only once both the
        // cached request and the body are ready.
        val body = TokenizationParams.createTokenizationData(action.token)
        emitLoading(emitter, loadedState)
        // The cached request is reused with its body replaced by the tokenization data built from
        // the returned token, so its target and other fields come from the earlier GooglePayCheckoutRequest
        // action.
        when (val result = asyncActionDatasource.executeRequest(request.copy(body = body))) {
            is Success -> emitter.emitSideEffect(DispatchEffect(result.value))
            is Failure -> emitter.emitSideEffect(ErrorEffect(result.error))
        }
        emitter.emitScreenState(loadedState.copy(isLoading = false))
    }

    private suspend fun initGooglePay(
        action: GooglePayCheckoutRequest,
        emitter: Emitter<PaymentState, PaymentEffect>
    ) {
        // Stored before the payment sheet is requested because completeGooglePayment reads it back
        // when the TokenizedPayment action arrives later.
        googlePayCache.store(action.request)
        // Only a LaunchEffect is emitted and the screen state is left unchanged, so the screen is
        // not marked loading while the payment sheet is open.
        emitter.emitSideEffect(LaunchEffect(paymentsClient.loadPaymentData2(action.paymentData.value)))
    }

    private suspend fun emitErrorAndShowEmptyState(
        emitter: Emitter<PaymentState, PaymentEffect>,
        error: ApiException
    ) {
        emitter.emitSideEffect(ErrorEffect(error))
        // After EmptyState, update, async and tokenized actions are ignored until a LoadPayment
        // succeeds again.
        emitter.emitScreenState(EmptyState)
    }

    private suspend fun emitPaymentSections(
        emitter: Emitter<PaymentState, PaymentEffect>,
        result: StructuredSections
    ) {
        // The new LoadedState is built from the response alone, so the sections, bottom sections
        // and title all come from the response and isLoading is not passed.
        emitter.emitScreenState(LoadedState(result.sections, result.bottomSections, result.title))
        // afterRenderAction is optional; when present it is dispatched only after the LoadedState
        // has been emitted, so it follows the rendering of the new sections.
        val action: Action = result.afterRenderAction ?: return
        emitter.emitSideEffect(DispatchEffect(action))
    }

    private suspend fun emitLoading(
        emitter: Emitter<PaymentState, PaymentEffect>,
        state: LoadedState
    ) {
        // copy keeps sections, bottom sections and title, changing only isLoading; callers later
        // emit loadedState.copy(isLoading = false) from the same snapshot they captured.
        emitter.emitScreenState(state.copy(isLoading = true))
    }
}
