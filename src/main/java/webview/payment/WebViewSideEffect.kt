package webview.payment

/**
 * Side effects emitted by [WebViewActionsHandler].
 */
sealed interface WebViewSideEffect
