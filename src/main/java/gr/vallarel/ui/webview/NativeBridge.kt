/*
 * Methods marked @JavascriptInterface are callable from page scripts once this object is added to
 * the WebView.
 */
package gr.vallarel.ui.webview

import android.content.Intent
import android.webkit.JavascriptInterface
import app.android.extensions.putTitleIfNotBlank

/**
 * Allows calling native functionality from the webview
 */
class NativeBridge(
    private val dispatcher: ActionDispatcher,
    private val navigateTo: (Intent) -> Unit
) {

    @JavascriptInterface
    fun nativeShare(title: String?, text: String, url: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putTitleIfNotBlank(title)
            // Text and URL are joined with one space, e.g. text "Look" and url "u" give "Look u".
            putExtra(Intent.EXTRA_TEXT, "$text $url")
            type = "text/plain"
        }
        val shareIntent: Intent = Intent.createChooser(sendIntent, null)
        navigateTo(shareIntent)
    }

    @JavascriptInterface
    fun performAction(json: String?, close: Boolean) {
        // A null JSON from the page is ignored.
        json ?: return
        dispatcher.performAction(json, close)
    }
}
