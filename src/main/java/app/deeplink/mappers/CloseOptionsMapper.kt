package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.action.CloseOptions
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Never null; a blank title becomes a null text.
 */
object CloseOptionsMapper : ActionMapper {
    override fun map(restModel: RestAction): CloseOptions {
        return CloseOptions(text = restModel.title.orNullIfBlank())
    }
}
