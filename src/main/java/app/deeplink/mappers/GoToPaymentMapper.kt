/*
 * Builds GoToPayment from the request nested at extras.request.request, returning null if any
 * level of that chain is null.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToPayment

object GoToPaymentMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToPayment? {
        return GoToPayment(
            request = restModel.extras?.request?.request ?: return null,
        )
    }
}
