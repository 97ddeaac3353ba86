/*
 * Carries a PassKey sign-in payload and the urls to open after success or cancellation.
 */
package webview.payment

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl

data class PassKeySignInRequested(
    val payload: NonBlankString,
    override val successUrl: WebUrl,
    override val cancelUrl: WebUrl
) : PassKeyActionRequested
