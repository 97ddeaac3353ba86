/*
 * Contract for deciding whether a WebView URL load is taken over.
 */
package gr.vallarel.ui.webview

import android.net.Uri
import android.webkit.WebView

public interface WebViewUrlInterceptor {
  public abstract fun shouldOverrideUrlLoading(webView: WebView, url: Uri): Boolean
}
