/*
 * Maps a REST action to a GoToOrders route built from the orders tabs in its extras, rejecting the
 * action when no usable tab remains.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.RestOrdersTab
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToOrders

internal object GoToOrdersMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToOrders? {
        val tabs = restModel.extras?.ordersTabs ?: return null
        // Tabs that are null or convert to null are dropped, and an empty result returns null
        // rather than an orders route with no tab.
        val ordersTabs = tabs.mapNotNull { it?.toOrdersTab() }.takeUnless { it.isEmpty() } ?: return null

        return GoToOrders(ordersTabs)
    }
}
