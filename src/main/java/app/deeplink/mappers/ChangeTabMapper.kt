/*
 * Turns a REST action into a tab switch, using the navigation index held in its extras.
 */
package app.deeplink.mappers

import vallarel.sdk.action.ChangeTab
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Mapping of a [RestAction] to [ChangeTab].
 */
object ChangeTabMapper : ActionMapper {

    override fun map(restModel: RestAction): ChangeTab? {
        val tabIndexStr = restModel.extras ?: return null
        // Missing or negative indices give null, so -1 yields no action while 0 becomes
        // ChangeTab(0).
        val tabIndex = tabIndexStr.navigationIndex?.takeIf { it >= 0 } ?: return null

        return ChangeTab(tabIndex)
    }
}
