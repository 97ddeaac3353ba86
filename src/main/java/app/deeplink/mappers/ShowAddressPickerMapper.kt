package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.action.ShowAddressPickerAction
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.Term

internal object ShowAddressPickerMapper : ActionMapper {
    override fun map(restModel: RestAction): ShowAddressPickerAction {
        // Terms missing a non-blank key or value are dropped; no terms give an empty list.
        val terms = restModel.extras?.terms.orEmpty().mapNotNull {
            val key = it?.key.orNullIfBlank() ?: return@mapNotNull null
            val value = it?.value.orNullIfBlank() ?: return@mapNotNull null
            Term(key, value)
        }
        return ShowAddressPickerAction(terms)
    }
}
