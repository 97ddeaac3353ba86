/*
 * Maps a REST action to an OpenSizesBottomSheet action, wrapping any URL params from its extras
 * and leaving them null when absent; the mapping never fails.
 */
package app.deeplink.mappers

import vallarel.sdk.action.OpenSizesBottomSheet
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.LoopbackUrlParams

internal object OpenSizesBottomSheetMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenSizesBottomSheet? {
        val params = restModel.extras?.urlParams?.let { LoopbackUrlParams(it) }

        return OpenSizesBottomSheet(params)
    }
}
