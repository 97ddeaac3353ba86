package app.deeplink.mappers

import vallarel.sdk.action.Refresh
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Mapper that converts a [RestAction] to [Refresh].
 */
object RefreshMapper : ActionMapper {
    /**
     * Carries no data; always returns Refresh.
     */
    override fun map(restModel: RestAction): Refresh = Refresh
}
