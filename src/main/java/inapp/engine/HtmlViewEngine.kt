/*
 * Builds an in-app view from an HTML campaign and shows it in a web view. createView first checks
 * that every campaign asset has been downloaded, and only then asks the subclass's
 * createViewInternal for the view, which it keeps in view. show moves to the current activity's UI
 * thread and builds a web view there. That web view loads the payload's HTML with the asset folder
 * as its base URL and is added to the given container. A setup failure clears the campaign and
 * marks the show as failed; it is not rethrown.
 */
package inapp.engine

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import app.attributes.InAppWebView
import app.attributes.InAppWebViewClient
import app.attributes.JavascriptBridge
import app.inapp2.CampaignCleanup
import app.inapp2.InAppRepositoryProvider
import app.model3.SdkInstance
import assets.AssetDownloader
import campaign.HtmlPayload
import campaign.ViewCreationMeta
import com.moengage.inapp.internal.InAppController
import com.moengage.inapp.internal.exceptions.ActivityInstanceNotFoundException
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import sdk.logging.Logger
import storage.StorageFactory

internal abstract class HtmlViewEngine(
    context: Context,
    val sdkInstance: SdkInstance,
    val payload: HtmlPayload,
    viewCreationMeta: ViewCreationMeta
) : BaseViewEngine(context, payload, viewCreationMeta) {

    private val tag = "InApp_9.6.1_HtmlViewEngine"
    /**
     * Copied from the metadata at construction; used in this code only for logging.
     */
    val statusBarHeight = viewCreationMeta.statusBarHeight
    val deviceDimensions = viewCreationMeta.deviceDimensions

    /**
     * Stays null until createViewInternal succeeds; a failed asset download leaves whatever it
     * held before.
     */
    var view: View? = null
        private set

    private fun getAssetsBaseUrl(assetsPath: String): String {
        return "file://" + assetsPath + "/"
    }

    // Returns false when not every asset of the campaign could be downloaded
    private fun downloadAssets(): Boolean {
        // Missing asset info or a null map counts as nothing to download, so the method returns
        // true.
        val assetsMap = payload.assetInfo?.map
        if (assetsMap != null) {
            if (assetsMap.isEmpty()) {
                sdkInstance.logger.print(1) { "$tag downloadAssets() : No assets to download." }
                return true
            } else {

                // Only the counts are compared: 3 assets with 2 downloaded fails the whole
                // campaign, and which asset failed is not tracked.
                val assetDownloadCount = AssetDownloader(context, sdkInstance).download(payload.campaignId, assetsMap)
                if (assetsMap.size != assetDownloadCount) {
                    reportFailure(
                        campaignPayload,
                        "IMP_FILE_DWNLD_FLR",
                        sdkInstance
                    )
                    sdkInstance.logger.print(1) { "$tag downloadAssets() : Assets download failed, cannot show inapp." }
                    return false
                }
            }
        }
        return true
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    @Throws(ActivityInstanceNotFoundException::class)
    fun show(containerLayout: ViewGroup, assetsPath: String) {
        // requireActivity runs on the caller's thread, so a missing activity throws from show
        // itself. The setup then runs on the UI thread, right away if show is already on it.
        InAppController.requireActivity().runOnUiThread {
            setUpWebView(assetsPath, containerLayout)
        }
    }

    private fun setUpWebView(assetsPath: String, containerLayout: ViewGroup) {
        try {
            sdkInstance.logger.print { "$tag setUpWebView() : will create web view." }

            val webView = InAppWebView(InAppController.requireActivity())
            webView.id = ViewCompat.generateViewId()

            val webSettings: WebSettings = webView.getSettings()
            // JavaScript follows the stored config; every other setting here is fixed.
            webSettings.javaScriptEnabled = StorageFactory.getConfig().isJavaScriptEnabled()
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.displayZoomControls = false
            webSettings.domStorageEnabled = true
            webSettings.allowFileAccess = true

            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )

            webView.webViewClient = InAppWebViewClient(payload)
            webView.addJavascriptInterface(
                JavascriptBridge(InAppController.requireActivity(), payload, view, sdkInstance),
                "moengageInternal"
            )
            webView.loadDataWithBaseURL(
                getAssetsBaseUrl(assetsPath),
                payload.html,
                "text/html",
                "utf-8",
                null
            )
            webView.layoutParams = params
            webView.setBackgroundColor(Color.TRANSPARENT)

            // The optional configurator runs after all settings above and before the view is
            // attached, so it can override any of them.
            InAppRepositoryProvider.getCache(sdkInstance).webViewConfigurator?.invoke(webView)

            containerLayout.addView(webView)
        } catch (exception: Throwable) {
            Logger.print(1, exception) { "$tag createWebView() : " }
            // Clears the campaign and flags the show as failed in the cache.
            CampaignCleanup.clearCampaign(exception, payload, sdkInstance)
            InAppRepositoryProvider.getCache(sdkInstance).markShowFailed(true)
        }
    }

    @Throws(ActivityInstanceNotFoundException::class, CouldNotCreateViewException::class)
    open fun createView(): View? {
        sdkInstance.logger.print { "$tag createInApp() : Will try to create in-app view for campaign-id: ${payload.campaignId}" }
        sdkInstance.logger.print { "$tag createInApp() : Device Dimensions: $deviceDimensions, status bar height: $statusBarHeight" }

        // If an asset is missing, createViewInternal is skipped and the current view is returned,
        // which is null on a first call.
        if (downloadAssets()) {
            view = createViewInternal()
        }

        return view
    }

    @Throws(ActivityInstanceNotFoundException::class, CouldNotCreateViewException::class)
    abstract fun createViewInternal(): View
}
