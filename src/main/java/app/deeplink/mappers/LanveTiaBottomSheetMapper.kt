package app.deeplink.mappers

import vallarel.sdk.action.OpenLanveTiaAction
import vallarel.sdk.data.rest.model.actions.RestAction

internal object LanveTiaBottomSheetMapper : ActionMapper {
    // Null when the payload has no question info or it does not convert.
    override fun map(restModel: RestAction): OpenLanveTiaAction? =
        restModel.extras?.lanveTiaInfo?.toDomainModel()?.let(::OpenLanveTiaAction)
}
