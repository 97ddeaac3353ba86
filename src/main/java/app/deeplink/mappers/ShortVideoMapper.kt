package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.RouteSourceDeepLink

internal object ShortVideoMapper : ActionMapper {
    // The video id is the action's attributes id; without it there is no route.
    override fun map(restModel: RestAction): GoToVideo? =
        restModel.attributes?.id?.let { GoToVideo(RouteSourceDeepLink(it), AppLocation.SHORT_VIDEO) }
}
