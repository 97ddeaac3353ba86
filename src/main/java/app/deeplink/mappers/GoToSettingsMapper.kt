/*
 * Always yields the settings route, whatever fields the incoming action holds.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToSettings

object GoToSettingsMapper : ActionMapper {
    override fun map(restModel: RestAction) = GoToSettings
}
