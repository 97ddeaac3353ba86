/*
 * Builds UpdateContent from the request at extras.request.request and the propagate flag; a
 * missing request yields null.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.UpdateContent

object UpdateContentMapper : ActionMapper {
    override fun map(restModel: RestAction): UpdateContent? {
        val apiDefinedRequest = restModel.extras?.request?.request ?: return null
        // A missing propagate flag counts as false.
        val propagate = restModel.extras?.propagate == true

        return UpdateContent(apiDefinedRequest, propagate)
    }
}
