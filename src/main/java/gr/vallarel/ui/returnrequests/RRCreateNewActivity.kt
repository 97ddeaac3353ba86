/*
 * Hosts the return request creation page in a configured WebView and connects the page's file
 * inputs to a native upload flow. When the page opens a file chooser, the chrome client stores the
 * WebView callback and asks the upload controller to start a request. The controller reports back
 * through startChooser, onFilesSelected or onSelectionCancelled. Chooser results arrive in
 * onActivityResult, are processed inside an async block and passed to the presenter. Each path
 * that answers the stored callback then clears it.
 */
package gr.vallarel.ui.returnrequests

import a30.a1_2

import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope

import apperror.AppError

import assetupload.AssetUploadController
import assetupload.AssetUploadListener
import assetupload.UploadCheckResult
import assetupload.UploadFileResolver
import assetupload.UploadIntentProvider
import assetupload.UploadRequest
import assetupload.UploadType

import errorhandling.ApplicationErrorHandler

import gr.vallarel.utils.CookieJarStore
import gr.vallarel.widgets.webview.WebViewComponent

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import webclient.ExternalLinkWebViewClient

class RRCreateNewActivity : RRWebViewBaseActivity(), AssetUploadListener, RRCreateNewView {

    /**
     * Built on first access, which only happens in onActivityResult, so resources are read after
     * the activity is attached.
     */
    private val presenterLazy: Lazy<RRCreateNewPresenter> = lazy { RRCreateNewPresenter(this, resources) }
    private val presenter by presenterLazy

    /**
     * Null until onCreate calls initUploadController; the safe calls below turn a missing
     * controller into a cancelled selection.
     */
    private var uploadController: AssetUploadController? = null

    @field:Inject
    lateinit var baseUrlWeb: String

    /**
     * Callback of the chooser currently open in the page, held until a selection or cancellation
     * answers it.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    @field:Inject
    lateinit var applicationErrorHandler: ApplicationErrorHandler

    override fun createWebViewComponent(): WebViewComponent {
        return WebViewComponent.ConfiguredWebViewBuilder()
            .urlHandler(RRUrlHandler(router(), { intent -> startActivity(intent) }, baseUrlWeb))
            .requestInterceptor(createWebViewClient())
            .onPageFinished { webView, _ -> webView.title?.let { topBarComponent().title = it } }
            .build()
    }

    override fun createWebChromeClient() = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            fileChooserCallback = filePathCallback
            // Always asks for one item. The type is IMAGE when the current page URL contains
            // LINE_ITEM_DETAILS_URL_CONTROLLER and FILE for any other or a null URL.
            val result = uploadController?.requestUpload(
                UploadRequest(
                    emptyList(),
                    1,
                    defaultId,
                    UploadType.IMAGE.takeIf { webView.url?.contains(LINE_ITEM_DETAILS_URL_CONTROLLER) == true } ?: UploadType.FILE
                )
            )
            // Any other result leaves the callback pending until the controller reports a
            // selection or cancellation.
            when (result) {
                is UploadCheckResult.Rejected -> { showErrorMessage(result.status.message); onSelectionCancelled() }
                is UploadCheckResult.Failure -> { showErrorMessage(result.status.message); onSelectionCancelled() }
                is UploadCheckResult.Invalid -> { showErrorMessage(result.status.message); onSelectionCancelled() }
                null -> onSelectionCancelled()
            }
            // Always returns true, taking ownership of filePathCallback; when the request is
            // rejected or the controller is null, the callback is answered with null at once.
            return true
        }
    }

    /**
     * A back key release is consumed and routed to the superclass back handling. Other keys use
     * the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUploadController()
        // Any signal from the page closes the activity and is reported as handled. The signal's
        // value is not inspected.
        setEventHandler { signal ->
            finish()
            true
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // lifecycleScope cancels this work if the activity is destroyed, so a late result never
        // reaches the presenter. A missing controller passes null.
        lifecycleScope.launch {
            val result = async(a1_2.b()) { uploadController?.handleActivityResult(requestCode, resultCode, data) }
            presenter.onUploadResult(result.await())
        }
    }

    /**
     * The controller chooses requestCode, and the result comes back through onActivityResult with
     * the same code.
     */
    override fun startChooser(requestCode: Int, chooserIntent: Intent) {
        startActivityForResult(chooserIntent, requestCode)
    }

    override fun onFilesSelected(uris: Array<Uri>?) {
        fileChooserCallback?.onReceiveValue(uris)
        fileChooserCallback = null
    }

    override fun onSelectionCancelled() {
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = null
    }

    private fun initUploadController() {
        // Registers one IMAGE and one FILE request, both with defaultId and a count of one,
        // matching the requests built in onShowFileChooser. The activity is passed twice through
        // weak references, so the controller does not keep it alive.
        uploadController = AssetUploadController(
            listOf(
                UploadRequest(emptyList(), 1, defaultId, UploadType.IMAGE),
                UploadRequest(emptyList(), 1, defaultId, UploadType.FILE)
            ),
            errorReporter(),
            UploadIntentProvider(),
            UploadFileResolver(),
            WeakReference(this),
            WeakReference(this)
        )
    }

    private fun createWebViewClient(): (WebView, WebResourceRequest) -> WebResourceResponse? {
        // Captured by the lambda below: its first call returns false and every later call returns
        // true for the life of this client.
        var isFirstRequest = true
        return ExternalLinkWebViewClient(
            client = okHttpClient().newBuilder()
                .addInterceptor(createRequestInterceptor(true))
                .cookieJar(CookieJarStore())
                .build(),
            webViewRequestCallback = errorReporter(),
            shouldLoadCustomUrl = {
                if (isFirstRequest) {
                    isFirstRequest = false
                    false
                } else {
                    true
                }
            }
        )
    }

    override fun showError(error: AppError?) {
        // A null error is ignored.
        if (error != null) {
            applicationErrorHandler.handle(this, error)
        }
    }

    fun showErrorMessage(@StringRes errorMessageRes: Int) {
        // Zero is never a valid resource id, and getString would throw on it, so nothing is shown.
        if (errorMessageRes == 0) return
        applicationErrorHandler.handle(this, AppError.fromMessage(getString(errorMessageRes)))
    }

    companion object {

        private const val defaultId = "asset_upload_default_id"

        /**
         * Matched as a substring of the WebView URL.
         */
        private const val LINE_ITEM_DETAILS_URL_CONTROLLER = "line_item_details"
    }
}
