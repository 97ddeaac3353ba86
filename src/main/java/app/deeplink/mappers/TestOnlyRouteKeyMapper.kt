package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.TestOnlyRouteKey

/**
 * Mapper that can map a [RestAction] to [TestOnlyRouteKey].
 */
object TestOnlyRouteKeyMapper : ActionMapper {
    /**
     * Carries no data; every input maps here.
     */
    override fun map(restModel: RestAction): TestOnlyRouteKey = TestOnlyRouteKey
}
