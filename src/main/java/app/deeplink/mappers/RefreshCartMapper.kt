package app.deeplink.mappers

import vallarel.sdk.action.Action
import vallarel.sdk.action.RefreshCart
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Mapper that maps a [RestAction] to [RefreshCart].
 */
object RefreshCartMapper : ActionMapper {

    /**
     * Carries no data; always the same action.
     */
    override fun map(restModel: RestAction): Action {
        return RefreshCart
    }
}
