package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.OpenSkuDescription

/**
 * Mapper that converts a [RestAction] to [OpenSkuDescription].
 */
object OpenSkuDescriptionMapper : ActionMapper {
    /**
     * Carries no data, so any request maps to the same action.
     */
    override fun map(restModel: RestAction): OpenSkuDescription = OpenSkuDescription
}
