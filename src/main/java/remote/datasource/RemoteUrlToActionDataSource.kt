/*
 * Asks the server to turn a web URL into an Action, sending the URL together with query values
 * that describe where it came from.
 */
package remote.datasource

import api.ActionFetchApi
import api.ActionFetchApi.ActionSource
import app.api.ApiException
import app.api.request.ApiClientBase
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl
import result.Result

class RemoteUrlToActionDataSource(dao: ApiClientBase) :
    AbstractRemoteDataSource(dao),
    ActionFetchApi {

    override suspend fun fetchAction(
        url: WebUrl,
        urlSource: ActionSource
    ): Result<Action, ApiException> {
        // Worked case: a Deeplink with referrer r gives from=deeplink, ref=r.value and url, while
        // a Deeplink without referrer omits ref.
        val map = buildMap {
            when (urlSource) {
                is ActionSource.Deeplink -> {
                    put("from", "deeplink")
                    if (urlSource.referrer != null) {
                        put("ref", urlSource.referrer.value)
                    }
                }
                ActionSource.PushNotification -> put("from", "push_notification")
                ActionSource.VallarelNotification -> put("from", "vallarel_notification")
                ActionSource.AppShortcut -> put("from", "vallarel_android_app_shortcut")
                else -> Unit
            }
            // Added after the when, so every source sends the url.
            put("url", url.value)
        }
        // Gives null when the response holds no action.
        return executeRequestWithDefaults(dao.endpoints.getAction(map)) { it.action?.toAction() }
    }

    private companion object
}
