/*
 * Builds a GooglePayCommand from the wallet data in a REST action's extras. It needs both a
 * payload that survives orNullIfBlank and a redirect URL that WebUrl can parse.
 */
package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.GooglePayCommand

internal object GooglePayCommandMapper : ActionMapper {
    override fun map(restModel: RestAction): GooglePayCommand? {
        val payload = restModel.extras?.walletGooglePay?.toJson().orNullIfBlank() ?: return null
        val redirectUrl = if (restModel.extras != null && restModel.extras?.walletGooglePay != null) {
            restModel.extras?.walletGooglePay?.redirectUrl
        } else {
            null
        }
        // An absent or unparseable redirect URL rejects the action even when the payload is
        // present.
        val parsedRedirectUrl = WebUrl.parseOrNull(redirectUrl) ?: return null

        return GooglePayCommand(payload, parsedRedirectUrl)
    }
}
