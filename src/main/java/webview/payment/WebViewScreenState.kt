package webview.payment

/**
 * Screen states emitted by [WebViewActionsHandler].
 */
sealed interface WebViewScreenState
