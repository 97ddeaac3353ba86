/*
 * Maps an action whose extras carry a video to a media browser. The browser holds only that video,
 * selected at index 0, and the result is null when no video is present.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.asDomainObject
import vallarel.sdk.router.GoToMediaBrowser
import kotlin.collections.listOf

object GoToMediaBrowserMapper : ActionMapper {
    override fun map(restModel: RestAction) = restModel
        .extras
        ?.video
        ?.asDomainObject()
        ?.let { video ->
            GoToMediaBrowser(listOf(video), selectedIndex = 0)
        }
}
