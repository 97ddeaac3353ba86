package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToOffers

/**
 * Mapper that converts a [RestAction] to a [GoToOffers] action.
 */
object GoToOffersMapper : ActionMapper {
    /**
     * Carries no data; every input gives the same action.
     */
    override fun map(restModel: RestAction): GoToOffers = GoToOffers
}
