package app.deeplink.mappers

import vallarel.sdk.action.OpenProducts
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.LoopbackUrlParams

internal object OpenProductsMapper : ActionMapper {
    // Missing url params become empty params, so this action is always built.
    override fun map(restModel: RestAction): OpenProducts =
        OpenProducts(LoopbackUrlParams(restModel.extras?.urlParams.orEmpty()))
}
