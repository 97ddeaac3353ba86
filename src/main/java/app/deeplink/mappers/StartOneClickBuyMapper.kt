/*
 * Maps a REST action to a StartOneClickBuy action and never fails.
 */
package app.deeplink.mappers

import vallarel.sdk.action.StartOneClickBuy
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.LoopbackUrlParams

internal object StartOneClickBuyMapper : ActionMapper {
    override fun map(restModel: RestAction): StartOneClickBuy {
        // Missing URL params become an empty LoopbackUrlParams rather than null.
        val params = LoopbackUrlParams(restModel.extras?.urlParams.orEmpty())

        return StartOneClickBuy(params)
    }
}
