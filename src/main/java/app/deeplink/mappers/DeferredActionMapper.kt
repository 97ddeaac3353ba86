/*
 * Maps a REST action to a DeferredAction built from extras.request.request. It returns null when
 * any link of that chain is missing.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.DeferredAction

object DeferredActionMapper : ActionMapper {
    @Suppress("kotlin:S6619")
    override fun map(restModel: RestAction): DeferredAction? {
        return restModel.extras?.request
            ?.request
            ?.let(::DeferredAction)
    }
}
