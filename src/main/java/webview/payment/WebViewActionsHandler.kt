/*
 * Handles the webview's Google Pay and PassKey actions by routing each action type to a handler. A
 * payment begins by storing the redirection url and emitting the payment Task as a side effect.
 * When a PaymentSucceeded action arrives later, the encoded payment data is appended to the stored
 * url and emitted as a BackPressedAction state. PassKey requests call the manager directly and
 * emit either the success url with the encoded result or the cancel url. Because the url field is
 * lateinit, PaymentRequested must be handled before PaymentSucceeded.
 */
package webview.payment

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import injection.factory.PassKeyResult
import injection.factory.PassKeysManager
import vallarel.sdk.domain.entities.common.WebUrl
import app.api.Base64Encoder

/**
 * Handles the Google Pay and PassKey requests of the webview.
 */
class WebViewActionsHandler(
    private val paymentsClient: PaymentsClient,
    private val passKeysManager: PassKeysManager,
    private val base64Util: Base64Encoder,
) : ActionsHandler<WebViewAction, WebViewScreenState, WebViewSideEffect>() {

    /**
     * Url that receives the encoded payment data once the payment succeeds.
     */
    private lateinit var paymentRedirectionUrl: WebUrl

    override fun ReducerRegistry<WebViewAction, WebViewScreenState, WebViewSideEffect>.configure() {
        on<PaymentRequested>(::requestPayment)
        on<PaymentSucceeded>(::setPaymentData)

        // Both PassKey types share one handler, which branches on the concrete type.
        on<PassKeyRegistrationRequested>(::handlePassKeyRequest)
        on<PassKeySignInRequested>(::handlePassKeyRequest)
    }

    private suspend fun requestPayment(
        action: WebViewAction,
        state: WebViewScreenState,
        emitter: Emitter<WebViewScreenState, WebViewSideEffect>
    ) {
        // The cast holds only because configure routes just PaymentRequested to this handler.
        action as PaymentRequested
        // The url is stored before emitting so that setPaymentData can read it, and each later
        // request overwrites it.
        paymentRedirectionUrl = action.redirectionUrl
        emitter.emitSideEffect(
            AgentFactory(loadPaymentData(action.payload.value))
        )
    }

    /**
     * Builds a [PaymentDataRequest] from the json [payload] and starts loading the payment data.
     */
    private fun loadPaymentData(payload: String): Task<PaymentData> {

        val request = PaymentDataRequest.fromJson(payload)

        return paymentsClient.loadPaymentData(request)
    }

    /**
     * Appends the encoded payment data to [paymentRedirectionUrl] and emits the resulting url.
     */
    suspend fun setPaymentData(
        action: WebViewAction,
        state: WebViewScreenState,
        emitter: Emitter<WebViewScreenState, WebViewSideEffect>
    ) {
        action as PaymentSucceeded
        val data = base64Util.encode(action.paymentData, 8)
        // If append yields null, nothing is emitted and the webview is not redirected.
        val url = paymentRedirectionUrl.append(data) ?: return
        emitter.emitScreenState(BackPressedAction(url))
    }

    private suspend fun handlePassKeyRequest(
        action: WebViewAction,
        state: WebViewScreenState,
        emitter: Emitter<WebViewScreenState, WebViewSideEffect>
    ) {
        action as PassKeyActionRequested
        val result = when (action) {
            is PassKeyRegistrationRequested -> passKeysManager.register(action.payload.value)
            is PassKeySignInRequested -> passKeysManager.signIn(action.payload.value)
        }

        // Only a successful result carries data to encode, and if appending it fails, the method
        // returns without emitting.
        val url = when (result) {
            is PassKeyResult.Success -> action.successUrl.append(base64Util.encode(result.value, 8))
                ?: return
            // NotSupported and Failure both lead to the same cancel url, with nothing appended.
            PassKeyResult.NotSupported, PassKeyResult.Failure -> action.cancelUrl
        }

        emitter.emitScreenState(BackPressedAction(url))
    }

}
