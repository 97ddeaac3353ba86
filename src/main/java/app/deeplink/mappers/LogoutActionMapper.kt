package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.LogoutAction

/**
 * Mapper that can map a [RestAction] to [LogoutAction].
 */
object LogoutActionMapper : ActionMapper {
    /**
     * Carries no data; every input maps here.
     */
    override fun map(restModel: RestAction): LogoutAction = LogoutAction
}
