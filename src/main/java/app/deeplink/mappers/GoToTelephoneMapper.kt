/*
 * Wraps the phone number from the extras in a NonBlankString for a telephone route.
 */
package app.deeplink.mappers

import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToTelephone

/**
 * Mapper that can map a [RestAction] to [GoToTelephone].
 */
internal object GoToTelephoneMapper : ActionMapper {
    override fun map(restModel: RestAction): Action? {
        // When number is missing, the nested return exits map with null before requireNonBlank
        // runs.
        return GoToTelephone(
            NonBlankString.requireNonBlank(
                restModel.extras?.number ?: return null
            )
        )
    }
}
