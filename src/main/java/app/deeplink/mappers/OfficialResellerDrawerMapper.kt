/*
 * Builds OpenOfficialResellerDrawer from the action's top-level url; a url that WebUrl.parseOrNull
 * rejects makes the result null.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.OpenOfficialResellerDrawer

object OfficialResellerDrawerMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenOfficialResellerDrawer? {
        return OpenOfficialResellerDrawer(url = WebUrl.parseOrNull(restModel.url) ?: return null)
    }
}
