package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.PassKeyRegistrationCommand

object PassKeyRegistrationMapper : ActionMapper{
    /**
     * All three payload fields are required; a blank challenge or an unparseable redirect or
     * cancel url returns null.
     */
    override fun map(restModel: RestAction): PassKeyRegistrationCommand? =
        PassKeyRegistrationCommand(
            payload = restModel.extras?.walletAuthenticationRegistrationPayload?.serializeChallenge()?.orNullIfBlank() ?: return null,
            successUrl = WebUrl.parseOrNull(restModel.extras?.walletAuthenticationRegistrationPayload?.redirectURL) ?: return null,
            cancelUrl = WebUrl.parseOrNull(restModel.extras?.walletAuthenticationRegistrationPayload?.cancelURL) ?: return null,
        )
}
