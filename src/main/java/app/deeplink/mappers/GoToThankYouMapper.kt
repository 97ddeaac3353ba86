package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToThankYou

/**
 * Mapper that converts a [RestAction] to a [GoToThankYou] action.
 */

object GoToThankYouMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToThankYou? {
        // A blank transaction id is treated as missing.
        val transactionId = restModel.extras?.orderCode?.orNullIfBlank() ?: return null
        return GoToThankYou(transactionId.value)
    }
}
