/*
 * Builds a GlobalNavigationDrawerMenu from the request nested in a REST action's extras, returning
 * null when any step of that chain is missing.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GlobalNavigationDrawerMenu

internal object NavigationDrawerMenuMapper : ActionMapper {
    override fun map(restModel: RestAction): GlobalNavigationDrawerMenu? {
        val request = restModel.extras?.request?.request ?: return null

        return GlobalNavigationDrawerMenu(request)
    }
}
