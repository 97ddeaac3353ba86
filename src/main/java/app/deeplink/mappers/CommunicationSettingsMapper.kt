/*
 * Always maps to GoToUserCommunicationSettings, ignoring the RestAction's contents, so this
 * mapping never yields null.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToUserCommunicationSettings

internal object CommunicationSettingsMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToUserCommunicationSettings {
        return GoToUserCommunicationSettings
    }
}
