package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.OpenAdditionalServicesPromo

internal object AdditionalServicesMapper : ActionMapper {
    // Reads the top-level url; null when it does not parse.
    override fun map(restModel: RestAction): OpenAdditionalServicesPromo? =
        WebUrl.parseOrNull(restModel.url)?.let(::OpenAdditionalServicesPromo)
}
