package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToSocialConnections
import vallarel.sdk.router.SocialConnectionMode

internal object FollowingMapper : ActionMapper {
    // Needs the profile's non-blank uuid; the action's title, if any, labels the list.
    override fun map(restModel: RestAction): GoToSocialConnections? {
        val userId = restModel.attributes?.uuid?.orNullIfBlank() ?: return null
        return GoToSocialConnections(userId.value, restModel.title.orNullIfBlank()?.value, SocialConnectionMode.FOLLOWING)
    }
}
