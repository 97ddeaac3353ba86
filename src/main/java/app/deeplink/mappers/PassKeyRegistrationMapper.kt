package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.PassKeyRegistrationCommand

object PassKeyRegistrationMapper : ActionMapper{
    /**
     * All three payload fields are required; a blank cancel url or an unparseable redirect or
     * challenge url returns null.
     */
    override fun map(restModel: RestAction): PassKeyRegistrationCommand? =
        PassKeyRegistrationCommand(
            cancelUrl = restModel.extras?.walletAuthenticationRegistrationPayload?.cancelUrl?.orNullIfBlank() ?: return null,
            redirectUrl = WebUrl.parseOrNull(restModel.extras?.walletAuthenticationRegistrationPayload?.redirectUrl) ?: return null,
            challengeUrl = WebUrl.parseOrNull(restModel.extras?.walletAuthenticationRegistrationPayload?.challenge) ?: return null,
        )
}
