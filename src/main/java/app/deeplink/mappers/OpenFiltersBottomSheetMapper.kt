/*
 * Maps a REST action to an OpenFiltersBottomSheet route that carries a listing URL, optional
 * loopback params and an optional indicator.
 */
package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.LoopbackUrlParams
import vallarel.sdk.router.OpenFiltersBottomSheet

internal object OpenFiltersBottomSheetMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenFiltersBottomSheet? {
        // The listing URL is read from the action itself rather than its extras, and it is the
        // only required field.
        val listingUrl = WebUrl.parseOrNull(restModel.url) ?: return null
        val params = restModel.extras?.urlParams?.let { LoopbackUrlParams(it) }
        // The indicator is passed through orNullIfBlank before use.
        val indicator = restModel.extras
            ?.indicator
            .orNullIfBlank()

        return OpenFiltersBottomSheet(listingUrl, params, indicator)
    }
}
