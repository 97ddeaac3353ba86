package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.action.ShowValmeTiaAction
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm

internal object ShowValmeTiaMapper : ActionMapper {
    override fun map(restModel: RestAction): ShowValmeTiaAction {
        // Terms missing a non-blank key or value are dropped; no terms give an empty list.
        val terms = restModel.extras?.terms.orEmpty().mapNotNull {
            val key = it?.key.orNullIfBlank() ?: return@mapNotNull null
            val value = it?.value.orNullIfBlank() ?: return@mapNotNull null
            DeliverySlotTerm(key, value)
        }
        return ShowValmeTiaAction(terms)
    }
}
