package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToOrder

internal object GoToOrderMapper : ActionMapper {
    // The order id is the action's attributes id; without it there is no route.
    override fun map(restModel: RestAction): GoToOrder? =
        restModel.attributes?.id?.let(::GoToOrder)
}
