/*
 * Builds a BottomSheetAsync action from the request nested in a REST action's extras, returning
 * null when extras, the wrapper or the request is missing.
 */
package app.deeplink.mappers

import vallarel.sdk.action.BottomSheetAsync
import vallarel.sdk.data.rest.model.actions.RestAction

internal object BottomSheetAsyncMapper : ActionMapper {
    override fun map(restModel: RestAction): BottomSheetAsync? {
        val apiDefinedRequest = restModel.extras?.request?.request ?: return null

        return BottomSheetAsync(apiDefinedRequest)
    }
}
