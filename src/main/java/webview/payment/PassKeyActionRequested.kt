package webview.payment

import vallarel.sdk.domain.entities.common.WebUrl

/**
 * PassKey related events handled by [WebViewActionsHandler].
 * Trigger the respective PassKey request and on response redirect the user to its corresponding url
 * via [BackPressedAction].
 */
sealed interface PassKeyActionRequested : WebViewAction {
    /**
     * On success the encoded PassKey result is appended to this url before redirecting.
     */
    val successUrl: WebUrl
    /**
     * Used as is, with nothing appended, when the PassKey request is cancelled or fails.
     */
    val cancelUrl: WebUrl
}
