package webview.payment

import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Tells the webview to load [url]: where a payment or PassKey request redirects once it ends.
 */
data class BackPressedAction(val url: WebUrl) : WebViewScreenState
