package webview.payment

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Requests a Google Pay payment with [payload].
 * Once the payment succeeds, the encoded payment data is appended to [redirectionUrl].
 */
data class PaymentRequested(
    val payload: NonBlankString,
    val redirectionUrl: WebUrl,
) : WebViewAction
