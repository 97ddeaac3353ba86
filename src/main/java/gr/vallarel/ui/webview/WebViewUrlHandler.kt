/*
 * Decides, for each URL the WebView is about to load, whether the app takes it over. Checks run in
 * a fixed order: PDF links, tel links, the app scheme, the plus thank-you page, the login page,
 * and last URLs whose host and current page host are both trusted, which go to the page's
 * appAction script. Returning false lets the WebView load the URL itself.
 */
package gr.vallarel.ui.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import org.json.JSONObject

public class WebViewUrlHandler(
  private val packageName: String,
  private val navigateTo: (Intent) -> Unit,
  private val navigateToLogin: () -> Unit,
  private val actionDispatcher: ActionDispatcher
) : WebViewUrlInterceptor {
  // Lets the page handle the URL as an app action; loads it when the page returns no action
  private fun evaluateAppAction(webView: WebView, url: Uri): Boolean {
    // JSONObject.quote turns the URL into an escaped JavaScript string literal; the result arrives
    // later as JSON text, which is "null" when appAction yields nothing.
    webView.evaluateJavascript("appAction(" + JSONObject.quote(url.toString()) + ")") { result ->
      if (result != null && result != "null") {
        actionDispatcher.performAction(result)
      } else {
        webView.loadUrl(url.toString())
      }
    }
    // True is returned at once, before the script answers, so any load of the URL happens only
    // inside the callback.
    return true
  }

  private fun openDialer(url: Uri): Boolean {
    this.navigateTo.invoke(Intent(Intent.ACTION_DIAL, url))
    return true
  }

  private fun openInPackage(url: Uri): Boolean {
    this.navigateTo.invoke(Intent(Intent.ACTION_VIEW, url).setPackage(this.packageName))
    return true
  }

  private fun isTrustedHost(host: String?): Boolean {
    if (host != null) {
      for (trusted in TRUSTED_HOSTS) {
        // The dot prefix limits matches to subdomains: a.shop.example is trusted, while
        // myshop.example is not.
        if (host.equals(trusted, ignoreCase = true) || host.endsWith(".$trusted", ignoreCase = true)) {
          return true
        }
      }
    }

    return false
  }

  override fun shouldOverrideUrlLoading(webView: WebView, url: Uri): Boolean {
    val urlString: String = url.toString()
    val handled: Boolean
    if (urlString.isPdfUrl()) {
      this.navigateTo.invoke(Intent(Intent.ACTION_VIEW, url))
      handled = true
    } else if (urlString.isTelUrl()) {
      handled = this.openDialer(url)
    } else if (urlString.isAppSchemeUrl()) {
      handled = this.openInPackage(url)
    } else if (urlString.isPlusThankYouUrl()) {
      webView.loadUrl(urlString)
      handled = true
    } else if (url.isLoginUrl()) {
      this.navigateToLogin.invoke()
      handled = true
    } else if (this.isTrustedHost(url.host) && this.isTrustedHost(webView.url?.let { Uri.parse(it).host })) {
      handled = this.evaluateAppAction(webView, url)
    } else {
      handled = false
    }

    return handled
  }

  private companion object {
    private val TRUSTED_HOSTS: Set<String> = setOf("shop.example", "shop-dev.example", "everypay.gr", "10.0.2.2", "localhost")
  }
}
