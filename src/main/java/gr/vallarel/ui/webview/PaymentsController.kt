/*
 * A view model whose actions, state and side effects are handled by a WebViewActionsHandler built
 * from the payments client, passkeys manager and Base64 encoder.
 */
package gr.vallarel.ui.webview

import app.api.Base64Encoder
import com.google.android.gms.wallet.PaymentsClient
import injection.factory.PassKeysManager
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import webview.payment.WebViewAction
import webview.payment.WebViewActionsHandler
import webview.payment.WebViewSideEffect
import webview.payment.WebViewScreenState

class PaymentsController(
    private val paymentsClient: PaymentsClient,
    private val passKeysManager: PassKeysManager,
    private val base64Util: Base64Encoder
) : ActionsHandlerViewModel<WebViewAction, WebViewScreenState, WebViewSideEffect>() {

    /**
     * Supplies the passkeys manager per instance and leaves the other dependencies to the factory
     * implementation.
     */
    interface PaymentsControllerFactory {
        fun create(passKeysManager: PassKeysManager): PaymentsController
    }

    override fun createActionsHandler(): ActionsHandler<WebViewAction, WebViewScreenState, WebViewSideEffect> {
        return WebViewActionsHandler(paymentsClient, passKeysManager, base64Util)
    }
}
