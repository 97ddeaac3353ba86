/*
 * Carries a PassKey registration payload and the urls to open after success or cancellation.
 */
package webview.payment

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl

data class PassKeyRegistrationRequested(
    val payload: NonBlankString,
    override val successUrl: WebUrl,
    override val cancelUrl: WebUrl
) : PassKeyActionRequested
