/*
 * Builds an OpenGooglePayCheckout action from a checkout payload and a pending request in the
 * extras.
 */
package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.action.OpenGooglePayCheckout
import vallarel.sdk.data.rest.model.actions.RestAction

internal object OpenGooglePayCheckoutMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenGooglePayCheckout? {
        val payload = restModel.extras?.checkoutGooglePay?.toJson().orNullIfBlank() ?: return null
        // Both values are required, so a missing request rejects the action even when the payload
        // is present.
        val request = restModel.extras?.request?.request ?: return null

        return OpenGooglePayCheckout(payload = payload, pendingRequest = request)
    }
}
