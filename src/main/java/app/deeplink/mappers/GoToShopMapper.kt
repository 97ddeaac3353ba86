/*
 * Maps an action to a shop route keyed by its attribute id, or to null when there is no id.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToShop

object GoToShopMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToShop? {
        return restModel.attributes?.id?.let { id ->
            GoToShop(id)
        }
    }
}
