package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.OpenSkuExplanation

/**
 * Mapper that converts a [RestAction] to an [OpenSkuExplanation] action.
 */
object OpenSkuExplanationMapper : ActionMapper {

    override fun map(restModel: RestAction): OpenSkuExplanation? {

        // Attempt to extract the extras from the REST model
        val extras = restModel.extras ?: return null

        // A missing specification explanation, or one whose domain conversion yields null, maps to
        // null, the same as missing extras.
        return extras.explanation
            ?.toDomain()
            ?.let(::OpenSkuExplanation)
    }
}
