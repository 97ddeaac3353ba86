package webview.payment

/**
 * Actions handled by [WebViewActionsHandler].
 */
sealed interface WebViewAction
