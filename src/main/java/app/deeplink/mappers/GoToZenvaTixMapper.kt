package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToZenvaTix

/**
 * Mapper that can map a [RestAction] to [GoToZenvaTix].
 */
internal object GoToZenvaTixMapper : ActionMapper {
    /**
     * Carries no data; the request content is ignored entirely.
     */
    override fun map(restModel: RestAction): GoToZenvaTix = GoToZenvaTix
}
