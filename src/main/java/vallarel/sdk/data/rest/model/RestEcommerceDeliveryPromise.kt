package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.EcommerceDeliveryPromise

@JsonObject
class RestEcommerceDeliveryPromise(
    @JsonField(name = ["label"]) var label: RestText? = null,
    @JsonField(name = ["action"]) var action: RestAction? = null

) {

    /**
     * Returns null unless the label becomes a GarneBex, so a missing or differently typed label
     * drops the whole promise even when an action exists.
     */
    fun toDomain(): EcommerceDeliveryPromise? {
        return (label?.toProgressiveText() as? GarneBex)?.let {
            EcommerceDeliveryPromise(
                label = it,
                action = action?.toAction()
            )
        }
    }
}
