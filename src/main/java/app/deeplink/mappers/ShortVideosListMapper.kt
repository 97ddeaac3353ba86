package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.LoopbackUrlParams
import vallarel.sdk.router.RouteSourceVideosList

internal object ShortVideosListMapper : ActionMapper {
    // Needs non-empty url params; a missing section item id becomes an empty string.
    override fun map(restModel: RestAction): GoToVideo? {
        val extras = restModel.extras ?: return null
        val params = extras.urlParams?.takeIf { it.isNotEmpty() } ?: return null
        return GoToVideo(RouteSourceVideosList(LoopbackUrlParams(params), extras.sectionItemId?.toString().orEmpty()))
    }
}
