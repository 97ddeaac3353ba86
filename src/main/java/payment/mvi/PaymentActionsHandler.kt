package payment.mvi

import api.ActionApi
import datasource.RequestApi
import app.api.ApiException
import app.sections.StructuredSections
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import gr.vallarel.payment.ApiRequestHolder
import gr.vallarel.payment.TokenizationParams
import gr.vallarel.payment.requestPaymentData
import vallarel.sdk.action.Action
import result.Failure
import result.Success
import wallet.PaymentsClient

class PaymentActionsHandler(
    private val asyncActionDatasource: ActionApi,
    private val structuredSectionsDataSource: RequestApi,
    private val paymentsClient: PaymentsClient,
    private val googlePayCache: ApiRequestHolder
) : ActionsHandler<CartDataSource, CartWidgetSkuItem, AgentConfiguration>() {

    /**
     * Each reducer casts to the action type it is registered under, so a key and its cast must
     * stay matched.
     */
    override fun ReducerRegistry<CartDataSource, CartWidgetSkuItem, AgentConfiguration>.configure() {
        on<Load> { action, _, emitter -> load(action as Load, emitter) }
        on<Update> { action, state, emitter ->
            update(action as Update, state, emitter)
        }
        on<GetAsyncAction> { action, state, emitter ->
            asyncAction(action as GetAsyncAction, state, emitter)
        }
        on<GooglePaySuccess> { action, state, emitter ->
            completeGooglePayment(action as GooglePaySuccess, state, emitter)
        }
        on<GooglePay> { action, _, emitter ->
            initGooglePay(action as GooglePay, emitter)
        }
    }

    private suspend fun load(action: Load, emitter: Emitter<CartDataSource, CartWidgetSkuItem, AgentConfiguration>) {
        when (val result = structuredSectionsDataSource.executeRequest(action.request)) {
            is Success -> emitPaymentSections(emitter, result.value)
            is Failure -> emitErrorAndShowEmptyState(emitter, result.value)
        }
    }

    private suspend fun update(
        action: Update,
        state: CartWidgetSkuItem,
        emitter: Emitter<CartDataSource, CartWidgetSkuItem, AgentConfiguration>
    ) {
        // Updates are only meaningful on a loaded screen; any other state drops the action without
        // emitting anything.
        val loadedState = state as? CartTotalItem ?: return
        emitLoading(emitter, loadedState)
        when (val result = structuredSectionsDataSource.executeRequest(action.request)) {
            is Success -> {
                // The freshly emitted sections state replaces the loading state.
                emitPaymentSections(emitter, result.value)
                return
            }
            is Failure -> emitter.emitSideEffect(BackPressedAction(result.value))
        }
        // Reached only on failure, where the previous sections are restored with loading cleared
        // instead of being replaced.
        emitter.emitScreenState(loadedState.copy(isLoading = false))
    }

    private suspend fun asyncAction(
        action: GetAsyncAction,
        state: CartWidgetSkuItem,
        emitter: Emitter<CartDataSource, CartWidgetSkuItem, AgentConfiguration>
    ) {
        val loadedState = state as? CartTotalItem ?: return
        emitLoading(emitter, loadedState)
        when (val result = asyncActionDatasource.executeRequest(action.request)) {
            is Success -> emitter.emitSideEffect(ActionEffect(result.value))
            is Failure -> emitter.emitSideEffect(BackPressedAction(result.value))
        }
        // Runs on both outcomes, so loading is always cleared once the request returns, whether an
        // effect or an error was emitted.
        emitter.emitScreenState(loadedState.copy(isLoading = false))
    }

    private suspend fun completeGooglePayment(
        action: GooglePaySuccess,
        state: CartWidgetSkuItem,
        emitter: Emitter<CartDataSource, CartWidgetSkuItem, AgentConfiguration>
    ) {
        val loadedState = state as? CartTotalItem ?: return
        // A cached request exists only after a GooglePay action ran initGooglePay; without it the
        // token has nowhere to go, so the screen backs out with a generic error and no loading
        // state is shown.
        val request = googlePayCache.request ?: return emitter.emitSideEffect(
            BackPressedAction(ApiException.genericError())
        )
        val body = TokenizationParams.createTokenizationData(action.token)
        emitLoading(emitter, loadedState)
        // The cached request is reused with its body replaced by the tokenization data built from
        // the returned token, so its target and other fields come from the earlier GooglePay
        // action.
        when (val result = asyncActionDatasource.executeRequest(request.copy(body = body))) {
            is Success -> emitter.emitSideEffect(ActionEffect(result.value))
            is Failure -> emitter.emitSideEffect(BackPressedAction(result.value))
        }
        emitter.emitScreenState(loadedState.copy(isLoading = false))
    }

    private suspend fun initGooglePay(
        action: GooglePay,
        emitter: Emitter<CartDataSource, CartWidgetSkuItem, AgentConfiguration>
    ) {
        // Stored before the payment sheet is requested because completeGooglePayment reads it back
        // when the GooglePaySuccess action arrives later.
        googlePayCache.request = action.request
        emitter.emitSideEffect(PaymentDataEffect(paymentsClient.requestPaymentData(action.paymentData)))
    }

    private suspend fun emitErrorAndShowEmptyState(
        emitter: Emitter<CartDataSource, CartWidgetSkuItem, AgentConfiguration>,
        error: ApiException
    ) {
        // The error effect goes out before the empty state so the screen can react to the failure
        // before it renders with no sections.
        emitter.emitSideEffect(BackPressedAction(error))
        emitter.emitScreenState(PaymentEmpty)
    }

    private suspend fun emitPaymentSections(
        emitter: Emitter<CartDataSource, CartWidgetSkuItem, AgentConfiguration>,
        result: StructuredSections
    ) {
        // The after-render action is emitted only after the new state, so it acts on the rendered
        // sections; when there is none, only the state is emitted.
        emitter.emitScreenState(CartTotalItem(result.sections, result.bottomSections, result.title))
        val action: Action = result.afterRenderAction ?: return
        emitter.emitSideEffect(ActionEffect(action))
    }

    private suspend fun emitLoading(
        emitter: Emitter<CartDataSource, CartWidgetSkuItem, AgentConfiguration>,
        state: CartTotalItem
    ) {
        emitter.emitScreenState(state.copy(isLoading = true))
    }
}
