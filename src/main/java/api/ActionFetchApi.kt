/*
 * Fetches the Action for a web URL, tagged with where the URL came from; callers that leave out
 * the source get ActionSource.Default.
 */
package api

import app.api.ApiException
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl
import result.Result

interface ActionFetchApi {
    suspend fun fetchAction(url: WebUrl, urlSource: ActionSource = ActionSource.Default): Result<Action, ApiException>

    sealed class ActionSource {
        data object Default : ActionSource()
        // Only this source carries data: a referrer that may be null.
        data class Deeplink(val referrer: NonBlankString?) : ActionSource()
        data object PushNotification : ActionSource()
        data object VallarelNotification : ActionSource()
        data object AppShortcut : ActionSource()
    }
}
