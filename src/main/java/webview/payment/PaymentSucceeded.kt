package webview.payment

/**
 * The Google Pay payment succeeded with [paymentData], the payment data json.
 */
data class PaymentSucceeded(val paymentData: String) : WebViewAction
