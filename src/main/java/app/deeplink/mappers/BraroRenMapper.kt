/*
 * Builds an OpenBraroRenModal from the action's top-level url, returning null when
 * WebUrl.parseOrNull rejects that url.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.LoopbackUrlParams
import vallarel.sdk.router.OpenBraroRenModal

internal object BraroRenMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenBraroRenModal? {
        val url = WebUrl.parseOrNull(restModel.url) ?: return null
        // Missing extras or urlParams give null params rather than failing the whole mapping.
        val params = restModel.extras?.urlParams?.let { LoopbackUrlParams(it) }
        return OpenBraroRenModal(url, params)
    }
}
