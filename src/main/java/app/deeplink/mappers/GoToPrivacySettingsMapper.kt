package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToPrivacySettings

/**
 * Mapper that converts a [RestAction] to [GoToPrivacySettings].
 */
object GoToPrivacySettingsMapper : ActionMapper {
    /**
     * Carries no data, so every input maps to the same singleton action.
     */
    override fun map(restModel: RestAction): GoToPrivacySettings = GoToPrivacySettings
}
