/*
 * Converts the action's bargain info extras into an OpenBargainAction, giving null when the extras
 * hold no bargain info.
 */
package app.deeplink.mappers

import vallarel.sdk.action.OpenBargainAction
import vallarel.sdk.data.rest.model.actions.RestAction

object OpenBargainActionMapper : ActionMapper {
    override fun map(restModel: RestAction) =
        restModel.extras?.bargainInfo
            ?.toBargainInfo()
            ?.let(::OpenBargainAction)

}
