/*
 * Maps a REST action to a GoToHome route, wrapping any URL params from its extras in
 * LoopbackUrlParams; params stay null when absent, and the mapping never fails.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToHome
import vallarel.sdk.router.LoopbackUrlParams

internal object GoToHomeMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToHome {
        val params = restModel.extras?.urlParams?.let { LoopbackUrlParams(it) }

        return GoToHome(
            params = params
        )
    }
}
