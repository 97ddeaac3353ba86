/*
 * Builds a GlobalNavigationMenu from the request nested in a REST action's extras, returning null
 * when any step of that chain is missing.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GlobalNavigationMenu

internal object NavigationMenuMapper : ActionMapper {
    override fun map(restModel: RestAction): GlobalNavigationMenu? {
        val apiDefinedRequest = restModel.extras?.request?.request ?: return null

        return GlobalNavigationMenu(apiDefinedRequest)
    }
}
