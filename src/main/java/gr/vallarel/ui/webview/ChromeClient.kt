/*
 * Routes the WebView's JavaScript alert, confirm and prompt callbacks to a JsDialogHandler, and
 * file chooser requests to a WebViewFileChooser. The asset input coordinator is built once, on the
 * first file chooser request, with this client passed as its PickerCallback. The page URL and the
 * prompt's default value are not passed on to the handlers.
 */
package gr.vallarel.ui.webview

import android.content.Intent
import android.net.Uri
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.inputresult.PickerCallback

internal class ChromeClient(
    private val fileChooserHandler: WebViewFileChooser,
    private val dialogHandler: JsDialogHandler,
    private val assetInputCoordinatorProvider: AssetInputCoordinatorFactory,
    private val triggerIntentForResult: (intent: Intent, requestCode: Int) -> Unit
) : WebChromeClient(), PickerCallback {

    /**
     * Lazy, so `this` reaches the factory only after construction has finished, and only when a
     * chooser is first shown.
     */
    private val assetInputCoordinator by lazy {
        assetInputCoordinatorProvider.createInputCoordinator(this)
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ) = dialogHandler.onJsAlert(view, message, result)

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ) = dialogHandler.onJsConfirm(view, message, result)

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ) = dialogHandler.onJsPrompt(view, message, result)

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) = fileChooserHandler.onShowFileChooser(
        assetInputCoordinator,
        filePathCallback, fileChooserParams
    )
}
