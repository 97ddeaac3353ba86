package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.LoginAction

/**
 * Mapper that can map a [RestAction] to [LoginAction].
 */
object LoginActionMapper : ActionMapper {
    /**
     * Carries no data; every input maps here.
     */
    override fun map(restModel: RestAction): LoginAction = LoginAction
}
