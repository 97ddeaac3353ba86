/*
 * Builds a PassKeySignInCommand from extras.walletAuthenticationPayload, which must supply a
 * serialized challenge plus success and cancel URLs.
 */
package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.PassKeySignInCommand

object PassKeySignInMapper : ActionMapper {
    override fun map(restModel: RestAction): PassKeySignInCommand? {
        val walletPayload = restModel.extras?.walletAuthenticationPayload ?: return null
        // All three fields are required: a null or blank challenge, or a redirect or cancel URL
        // that fails to parse, returns null.
        return PassKeySignInCommand(
            payload = walletPayload.serializeChallenge()?.orNullIfBlank() ?: return null,
            successUrl = WebUrl.parseOrNull(walletPayload.redirectURL) ?: return null,
            cancelUrl = WebUrl.parseOrNull(walletPayload.cancelURL) ?: return null,
        )
    }
}
